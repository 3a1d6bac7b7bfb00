/*
 * Adapts a BuyCoins handler to the shared matcher signature: any other intent returns false
 * without calling it, while a BuyCoins intent runs the handler and returns true.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

typealias BuyCoinsMatcher = (@JvmSuppressWildcards CoroutineExecutorScope<*, *, *, *>, @JvmSuppressWildcards Any) -> @JvmSuppressWildcards Boolean

inline fun BuyCoinsMatcher(
    crossinline action: (scope: CoroutineExecutorScope<*, *, *, *>, intent: GetCoinsStore.Intent.BuyCoins) -> Unit,
): BuyCoinsMatcher = { scope, intent ->
    if (intent is GetCoinsStore.Intent.BuyCoins) {
        action(scope, intent)
        true
    } else {
        false
    }
}
