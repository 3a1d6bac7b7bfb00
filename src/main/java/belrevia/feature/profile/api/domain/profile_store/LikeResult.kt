/*
 * Rolls back an optimistic like when the like request fails.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.network.api.core.ApiResult
import kotlinx.coroutines.withContext

internal suspend fun onLikeResult(
    result: ApiResult<Unit>,
    factory: ProfileStoreFactory,
    scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>
) {
    // Only network and service errors set the like back to false, dispatched on main. Any other
    // result keeps the optimistic state.
    if (result is ApiResult.NetworkError || result is ApiResult.ServiceError) {
        withContext(factory.dispatchers.main) { scope.dispatch(Msg.ChangeLikeStatus(like = false)) }
    }
}
