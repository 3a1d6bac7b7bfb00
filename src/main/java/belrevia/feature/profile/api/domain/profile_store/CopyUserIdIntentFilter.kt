package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

// Runs the handler only for CopyUserId intents and reports whether the intent was handled.
class CopyUserIdIntentFilter<Scope : CoroutineExecutorScope<*, *, *, *>>(
    private val f: Scope.(intent: ProfileStore.Intent.CopyUserId) -> Unit,
) : Function2<Scope, Any, Boolean> {

    /**
     * Matched with is; every intent other than CopyUserId returns false and the handler is never
     * called.
     */
    override fun invoke(scope: Scope, intent: Any): Boolean =
        when (intent) {
            is ProfileStore.Intent.CopyUserId -> {
                // True is returned only after the handler finishes; if it throws, the exception
                // escapes invoke.
                f(scope, intent)
                true
            }
            else -> false
        }
}
