package belrevia.core.utils.di.general

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.UUID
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

/**
 * The key of the stores kept for the activity this context belongs to: it stays the same across
 * the activity's recreation (it lives in the activity's ViewModelStore); null outside an activity.
 */
fun Context.storeLifecycleKey(): String? = storeLifecycle()?.key

/**
 * Runs [action] once when the stores of [storeLifecycleKey] end, that is when the activity is
 * finally destroyed; released stores of StoreLifecycleHolder under that key are disposed then too.
 */
fun Context.doOnStoreLifecycleDestroy(action: () -> Unit) {
    storeLifecycle()?.addCloseable { action() }
}

internal class StoreLifecycleViewModel : ViewModel() {
    val key: String = UUID.randomUUID().toString()

    override fun onCleared() {
        StoreLifecycleHolder.release(key)
    }
}

private fun Context.storeLifecycle(): StoreLifecycleViewModel? {
    var context: Context? = this
    while (context is ContextWrapper && context !is ViewModelStoreOwner) context = context.baseContext
    return (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[StoreLifecycleViewModel::class.java] }
}

/** The holder of the features' dependencies: the Application's provider. */
fun Context.getDependenciesHolder(): ComponentDependenciesProvider = componentDependencies()
/** The same provider, under the names the my-profile screens use. */
fun Context.componentDependenciesHolder(): ComponentDependenciesHolder = ComponentDependenciesHolder(componentDependencies())

fun Context.componentDependenciesProvider(): ComponentDependenciesHolder = componentDependenciesHolder()

fun getComponentDependenciesProvider(context: Context): ComponentDependenciesProvider = context.componentDependencies()

class ComponentDependenciesHolder(private val provider: ComponentDependenciesProvider) {
    fun dependencies(type: Class<out BaseDependencies>): BaseDependencies = provider.getDependencies(type)
    fun findDependencies(type: Class<out BaseDependencies>): BaseDependencies = provider.getDependencies(type)
}

fun componentDependenciesProvider(context: Context): ComponentDependenciesProvider = context.componentDependencies()
