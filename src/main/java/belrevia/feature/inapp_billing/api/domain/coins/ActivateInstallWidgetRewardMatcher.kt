/*
 * Wraps a handler for the ActivateInstallWidgetReward intent into a predicate over any intent: the
 * handler runs only when the intent matches, and the Boolean result reports whether it ran.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

typealias ActivateInstallWidgetRewardMatcher = (@JvmSuppressWildcards CoroutineExecutorScope<*, *, *, *>, @JvmSuppressWildcards Any) -> @JvmSuppressWildcards Boolean

inline fun ActivateInstallWidgetRewardMatcher(
    crossinline action: (scope: CoroutineExecutorScope<*, *, *, *>, intent: GetCoinsStore.Intent.ActivateInstallWidgetReward) -> Unit,
): ActivateInstallWidgetRewardMatcher = { scope, intent ->
    if (intent is GetCoinsStore.Intent.ActivateInstallWidgetReward) {
        action(scope, intent)
        true
    } else {
        false
    }
}
