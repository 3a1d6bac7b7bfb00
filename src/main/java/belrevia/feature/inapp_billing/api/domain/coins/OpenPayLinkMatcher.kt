/*
 * Produces a matcher for OpenPayLink intents: the action runs only when the intent has that type,
 * and the returned flag is true exactly when it ran.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

typealias OpenPayLinkMatcher = (@JvmSuppressWildcards CoroutineExecutorScope<*, *, *, *>, @JvmSuppressWildcards Any) -> @JvmSuppressWildcards Boolean

inline fun buildOpenPayLinkMatcher(
    crossinline action: (scope: CoroutineExecutorScope<*, *, *, *>, intent: GetCoinsStore.Intent.OpenPayLink) -> Unit,
): OpenPayLinkMatcher = { scope, intent ->
    if (intent is GetCoinsStore.Intent.OpenPayLink) {
        action(scope, intent)
        true
    } else {
        false
    }
}
