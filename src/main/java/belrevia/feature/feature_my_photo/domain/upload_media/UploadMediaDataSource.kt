package belrevia.feature.feature_my_photo.domain.upload_media

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.feature_my_photo.domain.models.MediaItem
import kotlinx.coroutines.flow.Flow

/**
 * Uploads of the member's photos: at once, or as background work (UploadMyPhotoWorker) that ends
 * in uploadPhoto.
 */
interface UploadMediaDataSource {

    fun enqueueUpload(uri: String)

    fun enqueueUploads(uris: List<String>)

    /** The uploads of this run of the app: placeholders while they run, then the server's items. */
    fun observeMediaItems(): Flow<List<MediaItem>>

    suspend fun uploadPhoto(uri: String): ApiResult<MediaItem>
}
