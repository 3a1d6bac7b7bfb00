/*
 * Filters intents down to Exit and forwards those to the action; crossinline keeps the inlined
 * action from returning out of the lambda it is captured in.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

typealias ExitMatcher = (@JvmSuppressWildcards CoroutineExecutorScope<*, *, *, *>, @JvmSuppressWildcards Any) -> @JvmSuppressWildcards Boolean

inline fun buildExitMatcher(
    crossinline action: (scope: CoroutineExecutorScope<*, *, *, *>, intent: GetCoinsStore.Intent.Exit) -> Unit,
): ExitMatcher = { scope, intent ->
    if (intent is GetCoinsStore.Intent.Exit) {
        action(scope, intent)
        true
    } else {
        false
    }
}
