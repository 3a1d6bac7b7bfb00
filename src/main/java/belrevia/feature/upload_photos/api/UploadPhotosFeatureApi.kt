/*
 * Gives other modules the upload-photos feature's photo data source.
 */
package belrevia.feature.upload_photos.api

import belrevia.feature.upload_photos.api.domain.PhotosDataSource
import com.bratevan.module_injector.BaseAPI

interface UploadPhotosFeatureApi : BaseAPI {
    fun getPhotosDataSource(): PhotosDataSource
}
