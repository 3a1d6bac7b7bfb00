package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

// Runs the handler only for ShowChat intents and reports whether the intent was handled.
class ShowChatIntentFilter<Scope : CoroutineExecutorScope<*, *, *, *>>(
    private val f: Scope.(intent: ProfileStore.Intent.ShowChat) -> Unit,
) : Function2<Scope, Any, Boolean> {

    /**
     * Matched with is, so subtypes of ShowChat also run the handler; others return false
     * untouched.
     */
    override fun invoke(scope: Scope, intent: Any): Boolean =
        when (intent) {
            is ProfileStore.Intent.ShowChat -> {
                // The handler runs to completion before true is returned; an exception from it
                // propagates instead.
                f(scope, intent)
                true
            }
            else -> false
        }
}
