package belrevia.core.utils.di.general

import android.content.Context
import com.bratevan.module_injector.BaseDependencies

/**
 * The dependencies the host registered for the feature components, by their interface.
 */
interface ComponentDependenciesProvider {
    fun getDependencies(type: Class<out BaseDependencies>): BaseDependencies
}

/**
 * Implemented by the Application, which hands the features their dependencies.
 */
interface HasComponentDependencies {
    val componentDependenciesProvider: ComponentDependenciesProvider
}

fun Context.componentDependencies(): ComponentDependenciesProvider =
    (applicationContext as HasComponentDependencies).componentDependenciesProvider

/**
 * The holder of the stores kept beyond a screen's view (a key that stays the same across it).
 */
fun Context.storeLifecycleHolder(): StoreLifecycleHolder = StoreLifecycleHolder
