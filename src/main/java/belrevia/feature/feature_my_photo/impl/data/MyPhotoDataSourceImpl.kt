/*
 * Builds the photo list from the profile flow and the upload flow, and the main photo from the
 * profile flow alone; it sets the main photo through the server. After a successful set it
 * refreshes the profile, so both observed flows can emit the new state.
 */
package belrevia.feature.feature_my_photo.impl.data

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.toApiResult
import belrevia.core.network.api.member_photos.MemberPhotosApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.core.utils.domain.models.Photo
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource
import belrevia.feature.feature_my_photo.domain.models.MediaItem
import belrevia.feature.feature_my_photo.domain.models.MediaStatus
import belrevia.feature.feature_my_photo.domain.models.MediaType
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The photos come from the member's profile (the server's list, main photo first); an upload is
 * listed from the upload data source until the profile holds its photo.
 */
class MyPhotoDataSourceImpl(
    private val memberPhotosApiService: MemberPhotosApiService,
    private val myProfileDataSource: MyProfileDataSource,
    private val uploadMediaDataSource: UploadMediaDataSource,
    private val dispatchersProvider: DispatchersProvider,
    private val coroutineScope: ApplicationCoroutineScope,
) : MyPhotoDataSource {

    /**
     * combine emits only once both flows have emitted. A null profile yields only the uploads.
     */
    override fun observePhotos(): Flow<List<MediaItem>> =
        combine(myProfileDataSource.myProfileFlow(), uploadMediaDataSource.observeMediaItems()) { profile, uploads ->
            val photos = profile?.photos.orEmpty().map { it.toMediaItem() }
            val ids = photos.map { it.id }.toSet()
            // Profile photos come first, in profile order, and an upload whose id already belongs
            // to a profile photo is dropped. With profile ids 10 and 11 and uploads 11 and 12, the
            // list is 10, 11, 12.
            photos + uploads.filter { it.id !in ids }
        }.distinctUntilChanged()

    override fun observeMainPhoto(): Flow<MediaItem?> =
        myProfileDataSource.myProfileFlow().map { it?.mainPhoto?.toMediaItem() }.distinctUntilChanged()

    /** The profile is fetched again after the server changed it. */
    override suspend fun setMainPhoto(id: String): ApiResult<Unit> = withContext(dispatchersProvider.io) {
        // The id must be decimal digits ("42" becomes 42); otherwise toInt throws
        // NumberFormatException.
        memberPhotosApiService.setMainPhoto(photoId = id.toInt()).toApiResult()
            .also { if (it is ApiResult.Success) myProfileDataSource.updateMyProfile() }
    }

    /**
     * The list picture prefers croppedUrl, then originalUrl, then an empty string. Every profile
     * photo is marked Approved.
     */
    private fun Photo.toMediaItem() = MediaItem(
        id = id.toString(),
        type = MediaType.Photo(
            originalUri = croppedUrl ?: originalUrl.orEmpty(),
            fullPhotoUri = fullUrl.orEmpty(),
        ),
        status = MediaStatus.Approved,
    )
}
