package belrevia.core.network.api.user

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.user.models.ProfileResponse
import belrevia.core.utils.rest.models.StatusResponseNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApiService {

    /**
     * Another member's profile, as the signed-in member may see it.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getProfile(
        @Field("service") service: String = "User",
        @Field("task") task: String = "GetProfile",
        @Field("user_id") userId: Int,
    ): ApiResult<ProfileResponse>

    /**
     * Adds the member to (action "add") or removes it from (action "remove") one of the signed-in
     * member's lists: changeType "favorite", "block" or "like".
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun switchContactStatus(
        @Field("service") service: String = "User",
        @Field("task") task: String = "SwitchContactStatus",
        @Field("user_id") userId: Int,
        @Field("change_type") changeType: String,
        @Field("action") action: String,
    ): ApiResult<StatusResponseNetwork>
}
