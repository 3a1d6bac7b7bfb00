package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

// Runs the handler only for Refresh intents and reports whether the intent was handled.
class RefreshIntentFilter<Scope : CoroutineExecutorScope<*, *, *, *>>(
    private val f: Scope.(intent: ProfileStore.Intent.Refresh) -> Unit,
) : Function2<Scope, Any, Boolean> {

    override fun invoke(scope: Scope, intent: Any): Boolean =
        when (intent) {
            is ProfileStore.Intent.Refresh -> {
                f(scope, intent)
                true
            }
            else -> false
        }
}
