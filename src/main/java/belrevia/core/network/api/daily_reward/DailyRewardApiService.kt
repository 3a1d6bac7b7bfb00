package belrevia.core.network.api.daily_reward

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.daily_reward.models.DailyRewardsNetwork
import belrevia.core.network.api.daily_reward.models.InviteFriendNetwork
import belrevia.core.network.api.daily_reward.models.RewardCoinsNetwork
import belrevia.core.network.api.daily_reward.models.SlotMachineNetwork
import belrevia.core.network.api.daily_reward.models.SlotMachineSpinNetwork
import belrevia.core.network.api.daily_reward.models.WheelFortuneNetwork
import belrevia.core.network.api.daily_reward.models.WheelFortuneSpinNetwork
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DailyRewardApiService {

    /**
     * The week of daily rewards with what of it is taken, the time left to the next one and the
     * extra coins the member may still take today.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getDailyRewards(
        @Field("service") service: String = "DailyReward",
        @Field("task") task: String = "GetDailyRewards",
    ): ApiResult<DailyRewardsNetwork>

    /**
     * Takes today's reward; the answer carries its coins and the new balance.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getDailyReward(
        @Field("service") service: String = "DailyReward",
        @Field("task") task: String = "GetDailyReward",
    ): ApiResult<RewardCoinsNetwork>

    @FormUrlEncoded
    @POST("/")
    suspend fun getExtraCoins(
        @Field("service") service: String = "DailyReward",
        @Field("task") task: String = "GetExtraCoins",
    ): ApiResult<RewardCoinsNetwork>

    /**
     * The member's invite link and message, and how far the invite-a-friend task is.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getInviteFriend(
        @Field("service") service: String = "DailyReward",
        @Field("task") task: String = "GetInviteFriend",
    ): ApiResult<InviteFriendNetwork>

    /**
     * The wheel's prizes, the member's balance and spins left today.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getWheelFortune(
        @Field("service") service: String = "DailyReward",
        @Field("task") task: String = "GetWheelFortune",
    ): ApiResult<WheelFortuneNetwork>

    /**
     * Spends a spin: the server picks the prize and answers with it, the new balance and spins.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun spinWheelFortune(
        @Field("service") service: String = "DailyReward",
        @Field("task") task: String = "SpinWheelFortune",
    ): ApiResult<WheelFortuneSpinNetwork>

    @FormUrlEncoded
    @POST("/")
    suspend fun getSlotMachine(
        @Field("service") service: String = "DailyReward",
        @Field("task") task: String = "GetSlotMachine",
    ): ApiResult<SlotMachineNetwork>

    /**
     * Spends a spin of the slot machine: the server picks the reels and answers with the coins won.
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun spinSlotMachine(
        @Field("service") service: String = "DailyReward",
        @Field("task") task: String = "SpinSlotMachine",
    ): ApiResult<SlotMachineSpinNetwork>
}
