/*
 * Matches only SuccessVerifyGoogle intents, giving the action the scope and the narrowed intent
 * and then returning true; every other intent gives false without calling the action.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

typealias SuccessVerifyGoogleMatcher = (@JvmSuppressWildcards CoroutineExecutorScope<*, *, *, *>, @JvmSuppressWildcards Any) -> @JvmSuppressWildcards Boolean

inline fun SuccessVerifyGoogleMatcher(
    crossinline action: (scope: CoroutineExecutorScope<*, *, *, *>, intent: GetCoinsStore.Intent.SuccessVerifyGoogle) -> Unit,
): SuccessVerifyGoogleMatcher = { scope, intent ->
    if (intent is GetCoinsStore.Intent.SuccessVerifyGoogle) {
        action(scope, intent)
        true
    } else {
        false
    }
}
