package belrevia.core.network.api.member_photos

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.member_photos.models.MemberPhotoNetwork
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Uploads post multipart forms; CoreInterceptor sends the AddPhoto task to the upload URL.
 */
interface MemberPhotosApiService {

    @Multipart
    @POST("/")
    suspend fun uploadMemberPhoto(
        @Part("service") service: RequestBody = "MemberPhotos".toRequestBody(),
        @Part("task") task: RequestBody = "AddPhoto".toRequestBody(),
        @Part("filename_avatar\"; filename=\"avatar.jpg") filenameAvatar: RequestBody,
    ): ApiResult<MemberPhotoNetwork>
}
