package belrevia.core.network.api.member_get_coins

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.member_get_coins.models.CoinsPricesNetwork
import belrevia.core.network.api.member_get_coins.models.ConfirmTransactionNetwork
import belrevia.core.network.api.member_get_coins.models.FreeCoinsPaywaysNetwork
import belrevia.core.network.api.member_get_coins.models.RewardedNotifyNetwork
import belrevia.core.network.api.member_get_coins.models.RewardedVideoNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MemberGetCoinsApiService {

    /**
     * Rewards the server grants later, once the member has done what they are for.
     */
    @Suppress("EnumEntryName")
    enum class DelayedReward { reward_widget_install }

    /**
     * The coin packs sold in the app, or the web link to pay on when the app does not sell them.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getCoinsPrices(
        @Field("service") service: String = "MemberGetCoins",
        @Field("task") task: String = "GetCoinsPrices",
    ): ApiResult<CoinsPricesNetwork>

    @FormUrlEncoded
    @POST("/")
    suspend fun getFreeCoinsPayways(
        @Field("service") service: String = "MemberGetCoins",
        @Field("task") task: String = "GetFreeCoinsPayways",
    ): ApiResult<FreeCoinsPaywaysNetwork>

    /**
     * Hands the store's purchase token of productId to the server, which checks it and adds the
     * pack's coins; the answer carries the new balance.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun confirmTransaction(
        @Field("service") service: String = "MemberGetCoins",
        @Field("task") task: String = "ConfirmTransaction",
        @Field("product_id") productId: String,
        @Field("purchase_token") purchaseToken: String,
    ): ApiResult<ConfirmTransactionNetwork>

    /**
     * Starts a rewarded video view; the answer's id names it when the reward is asked for.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun watchRewardedVideo(
        @Field("service") service: String = "MemberGetCoins",
        @Field("task") task: String = "WatchRewardedVideo",
    ): ApiResult<RewardedVideoNetwork>

    /**
     * Asks for the reward of the rewarded video view rewardedId, watched to the end.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun rewardedNotify(
        @Field("service") service: String = "MemberGetCoins",
        @Field("task") task: String = "RewardedNotify",
        @Field("rewarded_id") rewardedId: Int,
    ): ApiResult<RewardedNotifyNetwork>

    @FormUrlEncoded
    @POST("/")
    suspend fun delayedReward(
        @Field("service") service: String = "MemberGetCoins",
        @Field("task") task: String = "DelayedReward",
        @Field("reward") reward: String,
    ): ApiResult<StatusResponseNetwork>
}
