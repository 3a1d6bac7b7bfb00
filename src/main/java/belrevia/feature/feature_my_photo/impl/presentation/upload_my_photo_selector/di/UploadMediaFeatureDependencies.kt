/*
 * Lists what the upload-media component must be handed. The internal module passes the two data
 * sources and the dispatchers into every store it builds.
 */
package belrevia.feature.feature_my_photo.impl.presentation.upload_my_photo_selector.di

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import com.bratevan.module_injector.BaseDependencies

interface UploadMediaFeatureDependencies : BaseDependencies {
    fun myPhotoDataSource(): MyPhotoDataSource

    fun uploadMediaDataSource(): UploadMediaDataSource

    fun dispatchersProvider(): DispatchersProvider
}
