/*
 * Dagger component that builds the my-photos store from its internal module and takes its other
 * inputs from MyPhotoFeatureDependencies. create builds a new component on each call.
 */
package belrevia.feature.feature_my_photo.impl.di

import belrevia.feature.feature_my_photo.domain.MyPhotoStore
import dagger.Component

@Component(
    dependencies = [MyPhotoFeatureDependencies::class],
    modules = [MyPhotoFeatureInternalModule::class]
)
abstract class MyPhotoFeatureComponent {

    /** A new store on each read (the module's provider is unscoped). */
    abstract val myPhotoStore: MyPhotoStore

    companion object {
        fun create(dependencies: MyPhotoFeatureDependencies): MyPhotoFeatureComponent =
            DaggerMyPhotoFeatureComponent.builder().setDependencies(dependencies).build()
    }
}
