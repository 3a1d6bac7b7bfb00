package belrevia.core.network.api.gifts

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.gifts.models.GiftPricesNetwork
import belrevia.core.network.api.gifts.models.SendGiftNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every call posts a form to the root path; the service and task fields pick the server operation.
 */
interface GiftsApiService {

    @FormUrlEncoded
    @POST("/")
    suspend fun getGiftPrices(
        @Field("service") service: String = "Gifts",
        @Field("task") task: String = "GetGiftPrices",
    ): ApiResult<GiftPricesNetwork>

    /**
     * The gift's price (plus the private price when isPrivate is 1) is taken from the coins
     * balance; the answer carries the new balance.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun sendGift(
        @Field("service") service: String = "Gifts",
        @Field("task") task: String = "SendGift",
        @Field("user_id") userId: Int,
        @Field("gift_id") giftId: Int,
        @Field("is_private") isPrivate: Int,
    ): ApiResult<SendGiftNetwork>
}
