/*
 * Takes the integer from a successful API result and dispatches it as the store's new rewarded id
 * through a ChangeRewardedId message.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.network.api.core.ApiResult

internal suspend fun CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>.changeRewardedId(result: ApiResult.Success<Int>) {
    dispatch(GetCoinsStoreFactory.Msg.ChangeRewardedId(result.value))
}
