/*
 * Lets a ChangeGetCoinsVariant handler sit alongside other matchers that take untyped intents; the
 * handler is called once per matching intent, and the result says whether it was called.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

typealias ChangeGetCoinsVariantMatcher = (@JvmSuppressWildcards CoroutineExecutorScope<*, *, *, *>, @JvmSuppressWildcards Any) -> @JvmSuppressWildcards Boolean

inline fun ChangeGetCoinsVariantMatcher(
    crossinline action: (scope: CoroutineExecutorScope<*, *, *, *>, intent: GetCoinsStore.Intent.ChangeGetCoinsVariant) -> Unit,
): ChangeGetCoinsVariantMatcher = { scope, intent ->
    if (intent is GetCoinsStore.Intent.ChangeGetCoinsVariant) {
        action(scope, intent)
        true
    } else {
        false
    }
}
