package belrevia.feature.inapp_billing.api.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.member_get_coins.MemberGetCoinsApiService
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway
import kotlinx.coroutines.flow.Flow

interface FreeCoinsRepository {

    suspend fun freeCoinsPayways(): ApiResult<List<FreeCoinsPayway>>

    /**
     * Starts a rewarded video view: Loading, then the id of the view.
     */
    fun watchRewardedVideo(): Flow<ApiResult<Int>>

    /**
     * Asks for the reward of the view rewardedId: Loading, then the coins granted.
     */
    fun rewardedNotifyFlow(rewardedId: Int): Flow<ApiResult<Int>>

    fun delayedRewardFlow(reward: MemberGetCoinsApiService.DelayedReward): Flow<ApiResult<Unit>>
}
