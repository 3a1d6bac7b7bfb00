/*
 * Converts a SuccessInstallWidget handler into a matcher that any intent can be passed to;
 * non-matching intents are rejected with false and never reach the handler.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

typealias SuccessInstallWidgetMatcher = (@JvmSuppressWildcards CoroutineExecutorScope<*, *, *, *>, @JvmSuppressWildcards Any) -> @JvmSuppressWildcards Boolean

inline fun SuccessInstallWidgetMatcher(
    crossinline action: (scope: CoroutineExecutorScope<*, *, *, *>, intent: GetCoinsStore.Intent.SuccessInstallWidget) -> Unit,
): SuccessInstallWidgetMatcher = { scope, intent ->
    if (intent is GetCoinsStore.Intent.SuccessInstallWidget) {
        action(scope, intent)
        true
    } else {
        false
    }
}
