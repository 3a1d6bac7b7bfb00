/*
 * A form-encoded POST to "/" whose service and task fields default to Polls and GetUserVotedPolls,
 * so a caller passes only the member id, the page size and the start position. CoreInterceptor
 * later picks the real URL from that task value.
 */
package belrevia.core.network.api.polls

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.polls.models.UserVotedPollsNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PollsApiService {

    /**
     * One page of the polls the member answered, from position on.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getUserVotedPolls(
        @Field("service") service: String = "Polls",
        @Field("task") task: String = "GetUserVotedPolls",
        @Field("user_id") userId: Int,
        @Field("limit") limit: Int,
        @Field("position") position: Int,
    ): ApiResult<UserVotedPollsNetwork>
}
