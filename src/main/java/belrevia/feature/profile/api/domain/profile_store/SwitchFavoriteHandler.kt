package belrevia.feature.profile.api.domain.profile_store

import belrevia.core.network.api.core.ApiResult
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds the loaded profile to the favourites or removes it (updateLikeStatus); nothing happens
 * before the profile loads.
 */
internal class SwitchFavoriteHandler(
    private val factory: ProfileStoreFactory,
) : Function2<CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, ProfileStore.Intent.SwitchFavorite, Unit> {

    override fun invoke(scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, intent: ProfileStore.Intent.SwitchFavorite) {
        scope.state().profile?.also { profile ->
            scope.launch(factory.dispatchers.io) { updateLikeStatus(factory, profile, scope) }
        }
    }
}

// The start and collector of the removal: the star goes off at once and comes back if the
// request fails.
internal suspend fun likeStart(factory: ProfileStoreFactory, scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>) =
    withContext(factory.dispatchers.main) { scope.dispatch(Msg.ChangeFavoriteStatus(isFavorite = false)) }

internal fun likeCollector(factory: ProfileStoreFactory, scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>) =
    revertOnError(factory, scope, isFavorite = true)

// The start and collector of the addition, the other way round.
internal suspend fun unlikeStart(factory: ProfileStoreFactory, scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>) =
    withContext(factory.dispatchers.main) { scope.dispatch(Msg.ChangeFavoriteStatus(isFavorite = true)) }

internal fun unlikeCollector(factory: ProfileStoreFactory, scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>) =
    revertOnError(factory, scope, isFavorite = false)

private fun revertOnError(
    factory: ProfileStoreFactory,
    scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>,
    isFavorite: Boolean,
) = FlowCollector<ApiResult<Unit>> { result ->
    if (result is ApiResult.NetworkError || result is ApiResult.ServiceError) {
        withContext(factory.dispatchers.main) { scope.dispatch(Msg.ChangeFavoriteStatus(isFavorite = isFavorite)) }
    }
}
