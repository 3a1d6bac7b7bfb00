/*
 * Keeps one lazily built MyPhotoFeatureComponent, created from the dependencies that the context
 * provides. It is released when the store lifecycle is destroyed, so a later call builds a new
 * one.
 */
package belrevia.feature.feature_my_photo.impl.di

import android.content.Context
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.di.general.doOnStoreLifecycleDestroy
import belrevia.core.utils.di.general.storeLifecycleHolder

object MyPhotoFeatureComponentHolder {

    private var component: MyPhotoFeatureComponent? = null

    fun obtainComponent(
        context: Context
    ): MyPhotoFeatureComponent {
        // Fails fast when the context provides no store lifecycle holder
        context.storeLifecycleHolder()!!
        // The lock means concurrent callers create at most one component and register at most one
        // release callback.
        synchronized(MyPhotoFeatureComponentHolder::class.java) {
            if (component == null) {
                val dependencies = context.componentDependencies()
                    .getDependencies(MyPhotoFeatureDependencies::class.java) as MyPhotoFeatureDependencies
                component = MyPhotoFeatureComponent.create(dependencies)
                context.doOnStoreLifecycleDestroy { releaseComponent() }
            }
        }
        return component as MyPhotoFeatureComponent
    }

    private fun releaseComponent() {
        // The store is disposed before the reference is cleared, so the next obtainComponent
        // starts fresh.
        component?.myPhotoStore?.dispose()
        component = null
    }

}
