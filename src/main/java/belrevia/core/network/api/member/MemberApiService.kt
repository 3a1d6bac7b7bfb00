/*
 * Member service calls, each posting a form to the root path with service Member and a task: one
 * uploads a log text with its reason, and one fetches the signed-in member's profile.
 */
package belrevia.core.network.api.member

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.member.models.MyProfileNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MemberApiService {

    /**
     * Both log and reason must be given; the answer carries only a status.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun sendLog(
        @Field("service") service: String = "Member",
        @Field("task") task: String = "SendLog",
        @Field("log") log: String,
        @Field("reason") reason: String,
    ): ApiResult<StatusResponseNetwork>

    /**
     * The signed-in member's own profile.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getMyProfile(
        @Field("service") service: String = "Member",
        @Field("task") task: String = "GetMyProfile",
    ): ApiResult<MyProfileNetwork>
}
