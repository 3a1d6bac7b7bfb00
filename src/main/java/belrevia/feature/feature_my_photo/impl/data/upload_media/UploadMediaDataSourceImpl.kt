/*
 * Uploads photos and publishes their progress as a list of media items. The enqueue methods pass
 * each uri to the enqueueUpload extension on the application context. uploadPhoto first adds a
 * placeholder item to mediaState and updates its status from the resize progress. It then sends
 * the resized file. On success it swaps the placeholder for the server's item and adds the photo
 * to the profile; on an error the placeholder is kept with an Error status. observeMediaItems
 * exposes every one of these list changes.
 */
package belrevia.feature.feature_my_photo.impl.data.upload_media

import android.content.Context
import android.net.Uri
import android.os.ParcelFormatException
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.toApiResult
import belrevia.core.network.api.member_photos.MemberPhotosApiService
import belrevia.core.utils.domain.models.Photo
import belrevia.core.utils.rest.getResizedFile
import belrevia.feature.feature_my_photo.domain.models.MediaItem
import belrevia.feature.feature_my_photo.domain.models.MediaStatus
import belrevia.feature.feature_my_photo.domain.models.MediaType
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import belrevia.feature.feature_my_photo.impl.presentation.enqueueUpload as enqueueUploadWork
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class UploadMediaDataSourceImpl(
    private val applicationContext: Context,
    private val memberPhotosApiService: MemberPhotosApiService,
    private val myProfileDataSource: MyProfileDataSource,
) : UploadMediaDataSource {
    /**
     * One list is shared by every upload on this instance. Each change replaces the whole list,
     * and single items are found by id.
     */
    private val mediaState: MutableStateFlow<List<MediaItem>> = MutableStateFlow(listOf())

    override fun enqueueUpload(uri: String) {
        applicationContext.enqueueUploadWork(uri)
    }

    override fun enqueueUploads(uris: List<String>) {
        uris.forEach { uri ->
            applicationContext.enqueueUploadWork(uri)
        }
    }

    override fun observeMediaItems(): Flow<List<MediaItem>> = mediaState

    override suspend fun uploadPhoto(uri: String): ApiResult<MediaItem> {
        // Temporary id of the placeholder item shown while the upload runs
        val uploadId = "${System.currentTimeMillis()} $uri"
        // The placeholder uses the local uri for both photo fields, so it can be shown before the
        // server answers.
        var mediaItemUpload = MediaItem(
            id = uploadId,
            type = MediaType.Photo(uri, uri),
            status = MediaStatus.Loading(0),
        )
        mediaState.value = mediaState.value.plus(mediaItemUpload)
        // Progress above 98 becomes Processing: 99 gives Processing and 98 gives Loading(98). The
        // var is reassigned so the error branches below start from the latest status.
        val file = applicationContext.getResizedFile(Uri.parse(uri)) { progress ->
            mediaItemUpload = mediaItemUpload.copy(
                status = if (progress > 98) MediaStatus.Processing else MediaStatus.Loading(progress),
            )
            mediaState.value = mediaState.value.map {
                if (it.id == mediaItemUpload.id) mediaItemUpload else it
            }
        }
        // The parser throws if the id, the full url, or both the cropped and original urls are
        // missing. The cropped url is preferred over the original.
        val mediaItem = memberPhotosApiService.uploadMemberPhoto(
            filenameAvatar = file,
        ).toApiResult(
            parseSuccessResponse = { memberPhoto ->
                val id = memberPhoto.id?.toString() ?: throw ParcelFormatException("")
                val originalUri =
                    memberPhoto.croppedUrl ?: memberPhoto.originalUrl ?: throw ParcelFormatException("")
                val uploadedItem = MediaItem(
                    id = id,
                    type = MediaType.Photo(
                        originalUri = originalUri,
                        fullPhotoUri = memberPhoto.fullUrl ?: throw ParcelFormatException(""),
                    ),
                    status = MediaStatus.NotApproved,
                )
                mediaState.value = mediaState.value.map {
                    // Matches on uploadId, the same id the placeholder was created with.
                    if (it.id == uploadId) uploadedItem else it
                }
                myProfileDataSource.addPhoto(
                    Photo(
                        id = memberPhoto.id,
                        fullUrl = memberPhoto.fullUrl,
                        originalUrl = memberPhoto.originalUrl,
                        croppedUrl = memberPhoto.croppedUrl,
                        smallUrl = memberPhoto.smallUrl,
                    ),
                )
                uploadedItem
            },
        )
        // A network error leaves an empty message, while a service error carries the server's
        // message. Any other result leaves the list as the parser set it.
        when (mediaItem) {
            is ApiResult.NetworkError -> {
                mediaItemUpload = mediaItemUpload.copy(
                    status = MediaStatus.Error(""),
                )
                mediaState.value = mediaState.value.map {
                    if (it.id == mediaItemUpload.id) mediaItemUpload else it
                }
            }

            is ApiResult.ServiceError -> {
                mediaItemUpload = mediaItemUpload.copy(
                    status = MediaStatus.Error(mediaItem.message),
                )
                mediaState.value = mediaState.value.map {
                    if (it.id == mediaItemUpload.id) mediaItemUpload else it
                }
            }
            else -> {}
        }
        // The ApiResult is returned unchanged, so the caller sees the same outcome the list shows.
        return mediaItem
    }
}
