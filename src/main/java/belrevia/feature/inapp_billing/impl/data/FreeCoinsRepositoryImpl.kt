/*
 * Maps the server's free-coin calls to domain types. The payway list comes from a single suspend
 * call. The rewarded-video, reward-notice and delayed-reward calls are cold flows that emit
 * Loading and then one final ApiResult each time they are collected, so every collection repeats
 * the request.
 */
package belrevia.feature.inapp_billing.impl.data

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.member_get_coins.MemberGetCoinsApiService
import belrevia.core.network.api.member_get_coins.models.FreeCoinsPaywayNetwork
import belrevia.feature.inapp_billing.api.domain.FreeCoinsRepository
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class FreeCoinsRepositoryImpl(
    private val apiService: MemberGetCoinsApiService,
) : FreeCoinsRepository {

    /**
     * Payways of a type the app does not know are left out.
     */
    override suspend fun freeCoinsPayways(): ApiResult<List<FreeCoinsPayway>> =
        apiService.getFreeCoinsPayways().mapApiResult { network ->
            network.payways.orEmpty().mapNotNull { it.toModel() }
        }

    override fun watchRewardedVideo(): Flow<ApiResult<Int>> = flow {
        emit(ApiResult.Loading)
        // The answer's rewardedId is required, and requireNotNull throws when the server sends
        // none.
        emit(apiService.watchRewardedVideo().mapApiResult { requireNotNull(it.rewardedId) })
    }

    override fun rewardedNotifyFlow(rewardedId: Int): Flow<ApiResult<Int>> = flow {
        emit(ApiResult.Loading)
        // A notice without coins counts as 0 coins.
        emit(apiService.rewardedNotify(rewardedId = rewardedId).mapApiResult { it.coins ?: 0 })
    }

    override fun delayedRewardFlow(reward: MemberGetCoinsApiService.DelayedReward): Flow<ApiResult<Unit>> = flow {
        emit(ApiResult.Loading)
        // The reward's enum constant name becomes the request field, and the answer is reduced to
        // Unit, so only success or failure matters.
        emit(apiService.delayedReward(reward = reward.name).mapApiResult { })
    }

    /**
     * Called for each entry of the list, where a null payways field has already become empty.
     * RewardedVideo starts with status Loading. Any unknown type string gives null, so mapNotNull
     * drops that payway.
     */
    private fun FreeCoinsPaywayNetwork.toModel(): FreeCoinsPayway? = when (type) {
        "daily_rewards" -> FreeCoinsPayway.DailyRewards
        "rewarded_video" -> FreeCoinsPayway.RewardedVideo(coins = coins, days = days)
        "invite_friend" -> FreeCoinsPayway.InviteFriend
        "wheel_of_fortune" -> FreeCoinsPayway.WheelOfFortune(coins)
        "slot_machine" -> FreeCoinsPayway.SlotMachine(coins)
        "reward_like_in_game" -> FreeCoinsPayway.RewardLikeInGame(coins = coins, days = days)
        "upload_photo" -> FreeCoinsPayway.UploadPhoto
        "google_connect" -> FreeCoinsPayway.GoogleConnect(coins)
        "add_widget" -> FreeCoinsPayway.AddWidget(coins)
        else -> null
    }
}
