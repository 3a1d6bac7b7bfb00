/*
 * Wraps a GetFreeCoins handler as a predicate over any intent; JvmSuppressWildcards keeps the
 * alias's JVM signature free of wildcard types, and a false result means the handler was skipped.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

typealias GetFreeCoinsMatcher = (@JvmSuppressWildcards CoroutineExecutorScope<*, *, *, *>, @JvmSuppressWildcards Any) -> @JvmSuppressWildcards Boolean

inline fun GetFreeCoinsMatcher(
    crossinline action: (scope: CoroutineExecutorScope<*, *, *, *>, intent: GetCoinsStore.Intent.GetFreeCoins) -> Unit,
): GetFreeCoinsMatcher = { scope, intent ->
    if (intent is GetCoinsStore.Intent.GetFreeCoins) {
        action(scope, intent)
        true
    } else {
        false
    }
}
