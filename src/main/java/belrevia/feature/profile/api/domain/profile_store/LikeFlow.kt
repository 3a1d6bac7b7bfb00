/*
 * Sends a like request for a profile and shows the like optimistically before any result arrives.
 * Each emitted result goes to onLikeResult, which can roll the like back.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.models.Profile
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

internal suspend fun runLike(
    factory: ProfileStoreFactory,
    profile: Profile,
    scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>
) {
    factory.repository
        .like(
            userId = profile.userId
        )
        .onStart {
            // The flow may be collected on an I/O dispatcher, so this message is dispatched on
            // main.
            withContext(factory.dispatchers.main) { scope.dispatch(Msg.ChangeLikeStatus(like = true)) }
        }
        .collect { result ->
            onLikeResult(result, factory, scope)
        }
}
