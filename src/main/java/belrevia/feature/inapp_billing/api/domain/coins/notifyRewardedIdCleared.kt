/*
 * Clears the store's rewarded id by dispatching ChangeRewardedId with null, the same message that
 * sets the id.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

internal suspend fun CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>.notifyRewardedIdCleared() {
    dispatch(GetCoinsStoreFactory.Msg.ChangeRewardedId(null))
}
