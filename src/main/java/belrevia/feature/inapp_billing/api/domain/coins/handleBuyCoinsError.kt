/*
 * Handles a failed purchase confirmation by switching to the main dispatcher and dispatching the
 * loading-off message, so the buying indicator does not stay on after an error.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.network.api.core.ApiResult
import belrevia.feature.inapp_billing.api.domain.models.BuyCoinsConfirmTransactionData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Failure handler of the purchase confirmation flow: only clears the loading flag
internal suspend fun GetCoinsStoreFactory.handleBuyCoinsError(
    collector: FlowCollector<ApiResult<BuyCoinsConfirmTransactionData>>,
    scope: CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>,
    e: Throwable,
) {
    // The dispatch runs on the main dispatcher, like the other store updates made from this
    // package.
    withContext(dispatcherProvider.main) {
        scope.buyCoinsLoadingFalse()
    }
}
