package belrevia.core.network.api.member_photos

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.member_photos.models.MemberPhotoNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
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

    /** Makes one of the member's photos the main one (the avatar). */
    @FormUrlEncoded
    @POST("/")
    suspend fun setMainPhoto(
        @Field("service") service: String = "MemberPhotos",
        @Field("task") task: String = "SetMainPhoto",
        @Field("photo_id") photoId: Int,
    ): ApiResult<StatusResponseNetwork>
}
