package belrevia.feature.feature_my_photo.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.feature_my_photo.domain.models.MediaItem
import kotlinx.coroutines.flow.Flow

/**
 * The member's photos: those of the member's profile, main photo first, then the uploads still
 * running or failed.
 */
interface MyPhotoDataSource {

    fun observePhotos(): Flow<List<MediaItem>>

    /** The main photo (the member's avatar); null while the member has none. */
    fun observeMainPhoto(): Flow<MediaItem?>

    suspend fun setMainPhoto(id: String): ApiResult<Unit>
}
