package belrevia.core.network.api.member_spend_coins

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.search.models.AdditionalSearchServiceNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MemberSpendCoinsApiService {

    /**
     * Pays coins to open the chat with userId.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun openChat(
        @Field("service") service: String = "MemberSpendCoins",
        @Field("task") task: String = "OpenChat",
        @Field("user_id") userId: Int,
    ): ApiResult<StatusResponseNetwork>

    /**
     * Pays the advanced search service's price in coins; the answer holds the new balance.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun buyAdditionalSearchService(
        @Field("service") service: String = "MemberSpendCoins",
        @Field("task") task: String = "BuyAdditionalSearchService",
    ): ApiResult<AdditionalSearchServiceNetwork>
}
