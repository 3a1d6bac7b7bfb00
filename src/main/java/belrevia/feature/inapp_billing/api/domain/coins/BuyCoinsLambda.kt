/*
 * Turns one coin purchase into store updates: it collects the repository's payment flow for an
 * item and maps each result to a message or label on the store's executor scope, always on the
 * main dispatcher.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.network.api.core.ApiResult
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentDataItem
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onCompletion

class BuyCoinsLambda(
    private val factory: GetCoinsStoreFactory,
    private val item: CoinsPaymentDataItem,
    private val scope: CoroutineExecutorScope<*, GetCoinsStoreFactory.Msg, *, GetCoinsStore.Label>,
) {

    /**
     * Suspends until the payment flow finishes; onCompletion also runs when collection fails or is
     * cancelled, so loading is reset on every exit path.
     */
    suspend operator fun invoke() {
        factory.repository.observeCoinsPayment(item)
            .onCompletion {
                withContext(factory.dispatcherProvider.main) {
                    // The block passed to onCompletion always sends BuyCoinsLoading(false), undoing the true
                    // sent for Loading.
                    scope.dispatch(GetCoinsStoreFactory.Msg.BuyCoinsLoading(false))
                }
            }
            .collect { result ->
                withContext(factory.dispatcherProvider.main) {
                    when (result) {
                        ApiResult.Loading -> scope.dispatch(GetCoinsStoreFactory.Msg.BuyCoinsLoading(true))
                        is ApiResult.Success -> {
                            scope.publish(GetCoinsStore.Label.BuySuccessMessage)
                            // The balance refresh runs after the success label is published,
                            // inside the same main-dispatcher block.
                            factory.balanceRefresher.refresh()
                        }
                        is ApiResult.ServiceError -> {
                            scope.dispatch(GetCoinsStoreFactory.Msg.BuyCoinsError(result.message))
                            // An empty message still records the error in state but shows no
                            // popup.
                            if (result.message.isNotEmpty())
                                scope.publish(GetCoinsStore.Label.PopupMessage(result.message))
                        }
                        is ApiResult.NetworkError -> {
                            // Network errors only show a fixed popup and send no error message to
                            // state.
                            scope.publish(GetCoinsStore.Label.PopupMessage("Network error"))
                        }
                    }
                }
            }
    }
}
