/*
 * Builds a matcher that reacts only to CancelInstallWidget intents, passing the scope and the cast
 * intent to the given action.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

typealias CancelInstallWidgetMatcher = (@JvmSuppressWildcards CoroutineExecutorScope<*, *, *, *>, @JvmSuppressWildcards Any) -> @JvmSuppressWildcards Boolean

inline fun CancelInstallWidgetMatcher(
    crossinline action: (scope: CoroutineExecutorScope<*, *, *, *>, intent: GetCoinsStore.Intent.CancelInstallWidget) -> Unit,
): CancelInstallWidgetMatcher = { scope, intent ->
    if (intent is GetCoinsStore.Intent.CancelInstallWidget) {
        // The smart cast lets the action receive the typed intent, and true is returned only after
        // it has run.
        action(scope, intent)
        true
    } else {
        false
    }
}
