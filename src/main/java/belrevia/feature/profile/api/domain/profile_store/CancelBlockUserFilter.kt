/*
 * Wraps a handler that accepts any intent and guards it with a runtime type check, so the handler
 * only ever sees the cancel-block intent.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

// Passes only CancelBlockUser intents to the handler and reports whether it was handled
internal class CancelBlockUserFilter(
    private val function: Function2<CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, Any, Unit>,
) : Function2<CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, Any, Boolean> {

    /**
     * Returns true only after the wrapped function has run. Any other intent returns false and the
     * function is not called.
     */
    override fun invoke(scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, intent: Any): Boolean =
        if (intent is ProfileStore.Intent.CancelBlockUser) {
            function(scope, intent)
            true
        } else {
            false
        }
}
