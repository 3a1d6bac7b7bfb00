package belrevia.core.network.api.like_or_not

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.like_or_not.models.GameOfSympathyNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GameOfSympathyApiService {

    /** The members the signed-in member may like or pass, with the likes left and the member's own photo. */
    @FormUrlEncoded
    @POST("/")
    suspend fun getMembers(
        @Field("service") service: String = "LikeOrNot",
        @Field("task") task: String = "GetGameMembers",
    ): ApiResult<GameOfSympathyNetwork>

    /** Passes the member: the game does not offer the member again. */
    @FormUrlEncoded
    @POST("/")
    suspend fun dislike(
        @Field("service") service: String = "LikeOrNot",
        @Field("task") task: String = "Dislike",
        @Field("user_id") userId: Int,
    ): ApiResult<StatusResponseNetwork>
}
