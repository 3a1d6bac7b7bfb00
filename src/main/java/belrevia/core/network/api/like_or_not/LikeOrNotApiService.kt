package belrevia.core.network.api.like_or_not

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.like_or_not.models.LikeNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LikeOrNotApiService {

    /**
     * Likes the member; the answer tells whether the like matched one of theirs, or that the
     * signed-in member has no likes left.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun like(
        @Field("service") service: String = "LikeOrNot",
        @Field("task") task: String = "Like",
        @Field("user_id") userId: Int,
    ): ApiResult<LikeNetwork>
}
