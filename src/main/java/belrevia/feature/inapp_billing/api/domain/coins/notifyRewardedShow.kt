/*
 * Wraps the result in the store's rewarded notification data and dispatches it as a
 * RewardedNotifyShow message, so the store can show the user the granted reward after a rewarded
 * video.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.network.api.core.ApiResult

/**
 * The result's value, the coins granted, becomes the reward shown.
 */
internal suspend fun CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>.notifyRewardedShow(result: ApiResult.Success<Int>) {
    dispatch(
        GetCoinsStoreFactory.Msg.RewardedNotifyShow(
            rewardedNotifyData = GetCoinsStore.State.RewardedNotifyData(
                message = "",
                rewardedCoins = result.value
            )
        )
    )
}
