package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

// Runs the handler only for ReceiveNews actions and reports whether the action was handled.
class ReceiveNewsActionFilter<Scope : CoroutineExecutorScope<*, *, *, *>>(
    private val f: Scope.(action: ProfileStore.Action.ReceiveNews) -> Unit,
) : Function2<Scope, Any, Boolean> {

    override fun invoke(scope: Scope, action: Any): Boolean =
        when (action) {
            is ProfileStore.Action.ReceiveNews -> {
                f(scope, action)
                true
            }
            else -> false
        }
}
