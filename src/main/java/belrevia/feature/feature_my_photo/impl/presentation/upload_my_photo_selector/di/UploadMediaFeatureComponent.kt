/*
 * Builds upload-media stores from the dependencies passed to create. The internal module turns
 * those dependencies into each store.
 */
package belrevia.feature.feature_my_photo.impl.presentation.upload_my_photo_selector.di

import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore
import dagger.Component

@Component(
    dependencies = [UploadMediaFeatureDependencies::class],
    modules = [UploadMediaFeatureInternalModule::class]
)
abstract class UploadMediaFeatureComponent {

    /** A new store on each call. */
    abstract fun uploadMediaStore(): UploadMediaStore

    companion object {
        /**
         * The dependencies are required before build. The component keeps them and serves them to
         * the module's provider whenever a store is asked for.
         */
        fun create(dependencies: UploadMediaFeatureDependencies): UploadMediaFeatureComponent =
            DaggerUploadMediaFeatureComponent.builder().dependencies(dependencies).build()
    }
}
