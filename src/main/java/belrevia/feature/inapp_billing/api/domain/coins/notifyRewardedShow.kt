package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.network.api.core.ApiResult

/**
 * The result's meta becomes the message shown, and its value becomes the delay in milliseconds.
 */
internal suspend fun CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>.notifyRewardedShow(result: ApiResult.Success<Int>) {
    dispatch(
        GetCoinsStoreFactory.Msg.RewardedNotifyShow(
            notifyData = GetCoinsStore.State.RewardedNotifyData(
                message = result.meta,
                delayMs = result.value
            )
        )
    )
}
