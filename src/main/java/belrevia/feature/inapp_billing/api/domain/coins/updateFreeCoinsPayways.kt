/*
 * Puts an updated rewarded video entry into the store's free coins payway list and dispatches the
 * new list.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway

internal suspend fun CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>.updateFreeCoinsPayways(
    updated: FreeCoinsPayway.RewardedVideo
) {
    // The order is kept; every RewardedVideo entry, if there are several, gets the same updated
    // value, and other kinds pass through unchanged.
    val payways = state().freeCoinsPayways.map { payway ->
        if (payway is FreeCoinsPayway.RewardedVideo) {
            updated
        } else {
            payway
        }
    }
    dispatch(GetCoinsStoreFactory.Msg.ChangeFreeCoinsPayways(payways))
}
