package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

// Runs the handler only for CancelBlockUser intents and reports whether the intent was handled.
class CancelBlockUserIntentFilter<Scope : CoroutineExecutorScope<*, *, *, *>>(
    private val f: Scope.(intent: ProfileStore.Intent.CancelBlockUser) -> Unit,
) : Function2<Scope, Any, Boolean> {

    override fun invoke(scope: Scope, intent: Any): Boolean =
        when (intent) {
            is ProfileStore.Intent.CancelBlockUser -> {
                f(scope, intent)
                true
            }
            else -> false
        }
}
