/*
 * Builds the profile store and runs its two loads. create wires a bootstrapper that turns each
 * news item into a ReceiveNews action, an executor set up by ProfileStoreExecutorSetup with this
 * factory, and ReducerImpl, which folds every Msg into State. loadProfile and loadPollsPage share
 * one pattern: launch on main, read the member from the store's state, dispatch a loading Msg,
 * fetch on io, then dispatch a result Msg. That result Msg is what ReducerImpl applies.
 */
package belrevia.feature.profile.api.domain.profile_store

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.profile.api.domain.models.GetProfileStatus
import belrevia.feature.profile.api.domain.profile_store.models.Polls
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the ProfileStore. The handlers in this package read what they need from here; the loads
 * run on the io dispatcher and dispatch their results on the main one.
 */
class ProfileStoreFactory(
    private val storeFactory: StoreFactory,
    internal val repository: ProfileDataSource,
    internal val routing: ProfileRouting,
    internal val navigator: ProfileNavigator,
    internal val dispatchers: DispatchersProvider,
    private val globalNewsDataSource: GlobalNewsDataSource,
) {

    /**
     * Each call builds a new store. The anonymous object takes its Store behaviour by delegation
     * from storeFactory.create, and `this` in the executor setup is this factory, so the handlers
     * reach repository, routing, navigator and dispatchers through it.
     */
    fun create(): ProfileStore =
        object : ProfileStore, Store<ProfileStore.Intent, ProfileStore.State, ProfileStore.Label> by storeFactory.create(
            name = "ProfileStore",
            initialState = ProfileStore.State(),
            bootstrapper = coroutineBootstrapper(dispatchers.main) {
                // The collection is launched in the bootstrapper's coroutine on main, so it keeps
                // dispatching news actions for as long as the flow emits and the store is alive.
                launch {
                    globalNewsDataSource.observeNews().collect { dispatch(ProfileStore.Action.ReceiveNews(it)) }
                }
            },
            executorFactory = coroutineExecutorFactory(dispatchers.main, ProfileStoreExecutorSetup(this)),
            reducer = ReducerImpl,
        ) {}

    /**
     * Loads the profile of the member in state; without initialData nothing is loaded.
     */
    internal fun loadProfile(scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>) {
        // Started on main first: the handlers that reload after a block call this from io.
        scope.launch(dispatchers.main) {
            // When no Init has set initialData, the launch ends here and no loading Msg is
            // dispatched.
            val userId = scope.state().initialData?.userId ?: return@launch
            scope.dispatch(Msg.GetProfileLoading)
            // last() suspends until the flow completes and keeps only its final value; the shown
            // getProfile emits one result per collection.
            val result = withContext(dispatchers.io) { repository.getProfile(userId).last() }
            // A Success carries a GetProfileStatus, which may itself be a not-found or ignoring
            // status rather than a profile. A ServiceError keeps its message, and every other
            // ApiResult counts as a network error.
            scope.dispatch(
                when (result) {
                    is ApiResult.Success -> Msg.GetProfileSuccess(result.data)
                    is ApiResult.ServiceError -> Msg.GetProfileServiceError(result.message)
                    else -> Msg.GetProfileNetworkError
                }
            )
        }
    }

    /**
     * Loads the first page of the member's answered polls, replacing what was loaded.
     */
    internal fun loadPolls(scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>) {
        // With append false, position starts at 0 and the result replaces the loaded polls.
        loadPollsPage(scope, append = false)
    }

    /**
     * Loads the next page of the member's answered polls after those in state; does nothing when
     * the last page is loaded.
     */
    internal fun loadVotedPolls(scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>) {
        // With append true, the request starts after the polls already in state.
        loadPollsPage(scope, append = true)
    }

    private fun loadPollsPage(scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, append: Boolean) {
        scope.launch(dispatchers.main) {
            val userId = scope.state().initialData?.userId ?: return@launch
            val loaded = scope.state().polls
            // When the loaded polls have hasMore false, appending returns before any loading Msg.
            // With no polls loaded yet, an append behaves like a first-page load from position 0.
            if (append && loaded != null && !loaded.hasMore) return@launch
            // With 20 polls loaded, an append keeps those 20 and asks for position 20. A
            // first-page load keeps nothing and asks for position 0.
            val before = if (append) loaded?.items.orEmpty() else emptyList()
            scope.dispatch(Msg.GetPollsLoading)
            val page = withContext(dispatchers.io) {
                repository.getPagedPolls(userId = userId, limit = POLLS_PAGE_SIZE, position = before.size).last()
            }
            // A null page leaves the loaded polls in state and sets the error flag. Otherwise the
            // new items are appended to before, and hasMore comes from the new page alone, so 20 +
            // 20 gives 40 items.
            scope.dispatch(
                if (page == null) Msg.GetPollsError
                else Msg.GetPollsSuccess(Polls(items = before + page.items, hasMore = page.hasMore))
            )
        }
    }

    /**
     * ReducerImpl is the only place State changes. Each Msg maps to a copy of the current State,
     * except Init, which starts a fresh one.
     */
    private object ReducerImpl : Reducer<ProfileStore.State, Msg> {
        override fun ProfileStore.State.reduce(msg: Msg): ProfileStore.State =
            when (msg) {
                // A new member: everything of the one shown before is dropped.
                is Msg.Init -> ProfileStore.State(initialData = msg.initialData)
                // Loading clears both errors but leaves getProfileStatus, so the earlier profile
                // stays shown during a reload.
                Msg.GetProfileLoading -> copy(isLoading = true, isNetworkError = false, serviceErrorMessage = null)
                // The error branches keep getProfileStatus as it was.
                Msg.GetProfileNetworkError -> copy(isLoading = false, isNetworkError = true)
                is Msg.GetProfileServiceError -> copy(isLoading = false, serviceErrorMessage = msg.message)
                is Msg.GetProfileSuccess -> copy(
                    isLoading = false,
                    getProfileStatus = msg.getProfileStatus,
                    unreadMessageCount = (msg.getProfileStatus as? GetProfileStatus.Success)?.profile?.unreadMessageCount
                        ?: unreadMessageCount,
                )
                is Msg.UpdateUnreadMessageCounter -> copy(unreadMessageCount = msg.value)
                is Msg.ContextMenuVisible -> copy(isContextMenuVisible = msg.visible)
                is Msg.ChangeLikeStatus -> copyProfile { it.copy(isLiked = msg.like) }
                is Msg.ChangeFavoriteStatus -> copyProfile { it.copy(isFavorite = msg.isFavorite) }
                is Msg.ConfirmBlockUserVisible -> copy(isConfirmBlockUserVisible = msg.visible)
                // Loading clears isPollsError but keeps the polls already shown.
                Msg.GetPollsLoading -> copy(isPollsLoading = true, isPollsError = false)
                // On failure, polls stays as it was, so appended pages are not lost.
                Msg.GetPollsError -> copy(isPollsLoading = false, isPollsError = true)
                is Msg.GetPollsSuccess -> copy(isPollsLoading = false, polls = msg.polls)
            }

        /**
         * This applies the change only to a Success profile. Before the profile loads, or after a
         * not-found status, the state comes back unchanged, so a like or favourite Msg is ignored.
         */
        private fun ProfileStore.State.copyProfile(
            change: (belrevia.feature.profile.api.domain.models.Profile) -> belrevia.feature.profile.api.domain.models.Profile,
        ): ProfileStore.State =
            profile?.let { copy(getProfileStatus = GetProfileStatus.Success(change(it))) } ?: this
    }

    private companion object {
        /**
         * The same page size is sent as limit for the first page and for every appended one.
         */
        const val POLLS_PAGE_SIZE = 20
    }
}
