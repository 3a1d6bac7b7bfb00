/*
 * Builds the MVIKotlin store behind a like button for one shown user, starting from the own
 * profile's gender and first photo. An Init intent sets the shown user, and a Like intent marks
 * the button liked at once, then calls the repository on the io dispatcher and hands the result
 * back on main. There it becomes a match flag, a lock that reverts the like and publishes
 * LimitLikes, or a plain revert on error. Bootstrapper actions from the news source can also mark
 * the shown user liked, and RouteChat opens a chat with that user's data.
 */
package belrevia.feature.like_or_not.api.domain.like_button_store

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.feature.like_or_not.api.domain.models.LikeResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The store is built once, at construction, by createStore, and every Store call is delegated to
 * it.
 */
internal class LikeButtonStoreImpl(
    factory: LikeButtonStoreFactory
) : LikeButtonStore, Store<LikeButtonStore.Intent, LikeButtonStore.State, LikeButtonStore.Label> by factory.createStore()

private fun LikeButtonStoreFactory.createStore(): Store<LikeButtonStore.Intent, LikeButtonStore.State, LikeButtonStore.Label> {
    /**
     * The photo is the profile's first photo, or an empty string when the list is null or empty.
     */
    val initialState = LikeButtonStore.State(
        myGender = profileProvider.profile.gender,
        myPhotoUrl = profileProvider.profile.photos?.firstOrNull().orEmpty()
    )
    /**
     * With autoInit set to true, the bootstrapper starts as soon as the store is created, so
     * SetLike actions can arrive before any Init.
     */
    return storeFactory.create<LikeButtonStore.Intent, LikeButtonStore.Action, Msg, LikeButtonStore.State, LikeButtonStore.Label>(
        name = "LikeButtonStore",
        autoInit = true,
        initialState = initialState,
        bootstrapper = LikeButtonStore.BootstrapperImpl(newsDataSource, dispatchersProvider),
        executorFactory = coroutineExecutorFactory(dispatchersProvider.main) {
            onIntent<LikeButtonStore.Intent.Init> {
                // A repeated Init for the user already shown is ignored, so it cannot overwrite an
                // isLike the store has since changed.
                if (state().userId == null || state().userId != it.userId) {
                    dispatch(Msg.Init(it.userId, it.gender, it.photoUrl, it.isLike))
                }
            }
            onIntent<LikeButtonStore.Intent.Like> {
                state().userId?.let { userId ->
                    // The request runs on the io dispatcher, state updates go back to main
                    launch(dispatchersProvider.io) {
                        // The like is shown at once, so isLike is true while the request runs, and
                        // the lock and error paths set it back to false.
                        withContext(dispatchersProvider.main) { likeLoading() }
                        val result = likeOrNotRepository.like(userId)
                        if (result is ApiResult.Success) {
                            withContext(dispatchersProvider.main) { handleLikeResult(result) }
                        } else {
                            withContext(dispatchersProvider.main) { likeError() }
                        }
                    }
                }
            }
            onAction<LikeButtonStore.Action.SetLike> {
                // A like given elsewhere for the shown user marks it liked.
                if (it.userId == state().userId) dispatch(Msg.LikeLoading)
            }
            onIntent<LikeButtonStore.Intent.HideMatchLikes> {
                dispatch(Msg.HideMatchLikes)
            }
            // With no user set yet, nothing happens.
            onIntent<LikeButtonStore.Intent.RouteChat> {
                state().userId?.let { userId ->
                    chatRouter.openChat(
                        ChatInitialData(
                            userId = userId,
                            avatarImageUrl = state().photoUrl,
                            userGender = state().gender
                        )
                    )
                }
            }
        },
        reducer = {
            when (it) {
                is Msg.Init -> copy(
                    userId = it.userId,
                    gender = it.gender,
                    photoUrl = it.photoUrl,
                    isLike = it.isLike
                )

                Msg.LikeLoading -> copy(isLike = true)
                is Msg.LikeSuccess -> copy(isMatch = it.isMatch)
                is Msg.LikeLock -> copy(isLike = false, lock = it.data)
                Msg.LikeError -> copy(isLike = false)
                Msg.HideMatchLikes -> copy(isMatch = false)
            }
        }
    )
}


private fun CoroutineExecutorScope<*, Msg, *, LikeButtonStore.Label>.likeLoading() {
    dispatch(Msg.LikeLoading)
}

/**
 * Done only updates isMatch and keeps isLike true, while Lock reverts the like, stores the lock
 * data and raises LimitLikes for the UI.
 */
private fun CoroutineExecutorScope<*, Msg, *, LikeButtonStore.Label>.handleLikeResult(result: ApiResult<*>) {
    val likeResult = (result as ApiResult.Success).value as LikeResult
    if (likeResult is LikeResult.Done) dispatch(Msg.LikeSuccess(likeResult.isMatch))
    else if (likeResult is LikeResult.Lock) {
        dispatch(Msg.LikeLock(likeResult))
        publish(LikeButtonStore.Label.LimitLikes)
    }
}

private fun CoroutineExecutorScope<*, Msg, *, LikeButtonStore.Label>.likeError() {
    dispatch(Msg.LikeError)
}
