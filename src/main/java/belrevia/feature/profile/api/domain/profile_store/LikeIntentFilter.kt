package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

// Runs the handler only for Like intents and reports whether the intent was handled.
class LikeIntentFilter<Scope : CoroutineExecutorScope<*, *, *, *>>(
    private val f: Scope.(intent: ProfileStore.Intent.Like) -> Unit,
) : Function2<Scope, Any, Boolean> {

    /**
     * Matched with is, so subtypes of Like also run the handler; any other intent returns false
     * untouched.
     */
    override fun invoke(scope: Scope, intent: Any): Boolean =
        when (intent) {
            is ProfileStore.Intent.Like -> {
                // The handler runs to completion before true is returned; an exception from it
                // propagates instead.
                f(scope, intent)
                true
            }
            else -> false
        }
}
