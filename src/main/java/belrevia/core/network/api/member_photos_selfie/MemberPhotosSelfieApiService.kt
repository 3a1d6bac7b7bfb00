/*
 * Two selfie-check calls: one reads the member's verification status, parsed straight into the
 * domain VerifyStatus, and one uploads the selfie image as a multipart form.
 */
package belrevia.core.network.api.member_photos_selfie

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.rest.models.StatusResponseNetwork
import belrevia.feature.selfie_verification.api.domain.models.VerifyStatus
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The member's selfie that proves the photos are the member's own, and the server's check of it.
 */
interface MemberPhotosSelfieApiService {

    @FormUrlEncoded
    @POST("/")
    suspend fun getSelfieVerifyStatus(
        @Field("service") service: String = "MemberPhotosSelfie",
        @Field("task") task: String = "GetVerifyStatus",
    ): ApiResult<VerifyStatus>

    /**
     * The part name carries the filename: Retrofit writes it into Content-Disposition, so the
     * server gets a file field named selfie with file name selfie.jpg, while the service and task
     * defaults go as plain text parts.
     */
    @Multipart
    @POST("/")
    suspend fun uploadSelfie(
        @Part("service") service: RequestBody = "MemberPhotosSelfie".toRequestBody(),
        @Part("task") task: RequestBody = "UploadSelfie".toRequestBody(),
        @Part("selfie\"; filename=\"selfie.jpg") file: RequestBody,
    ): ApiResult<StatusResponseNetwork>
}
