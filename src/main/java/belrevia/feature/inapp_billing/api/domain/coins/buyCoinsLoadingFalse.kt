/*
 * Dispatches a message that switches the coin purchase loading flag off in the get-coins store.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

internal suspend fun CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>.buyCoinsLoadingFalse() {
    dispatch(GetCoinsStoreFactory.Msg.BuyCoinsLoading(false))
}
