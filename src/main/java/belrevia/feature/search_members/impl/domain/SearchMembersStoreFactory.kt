/*
 * The bootstrapper's Init action starts two collectors. One takes each new search filter and
 * reloads page 1; the other follows the advanced-service status. load() is the only path to the
 * network: it checks the filter and location, cancels the previous load and marks loading. It then
 * waits for the data source's pending save and fetches one page on the io dispatcher. Geo and
 * activity intents only write the filter to the data source, and its flow then triggers the
 * reload. loadJob and hasLocation live inside the executor, not in State.
 */
package belrevia.feature.search_members.impl.domain

import belrevia.core.network.api.common.toGender
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.search.SearchApiService
import belrevia.core.network.api.search.models.SearchMembersNetwork
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.search_criteria.api.SearchFilterDataSource
import belrevia.feature.search_criteria.api.models.AdvancedFilterStatus
import belrevia.feature.search_criteria.api.models.SearchFilterData
import belrevia.feature.search_members.api.domain.SearchMembersStore
import belrevia.feature.search_members.api.domain.SearchMembersStore.Intent
import belrevia.feature.search_members.api.domain.SearchMembersStore.Label
import belrevia.feature.search_members.api.domain.SearchMembersStore.State
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads members page by page (PAGE_SIZE each) for the current search filter, again on each change
 * of the filter. Nearby search waits for the device's location first.
 */
class SearchMembersStoreFactory(
    private val storeFactory: StoreFactory,
    private val searchApiService: SearchApiService,
    private val searchFilterDataSource: SearchFilterDataSource,
    private val dispatchersProvider: DispatchersProvider,
) {

    /**
     * Dispatched once, by the bootstrapper, when the store starts.
     */
    private sealed class Action {
        data object Init : Action()
    }

    private sealed class Msg {
        data class FilterChanged(val data: SearchFilterData) : Msg()
        data object Loading : Msg()
        data class PageLoaded(val page: Int, val members: List<State.Member>, val hasMore: Boolean) : Msg()
        /**
         * A null page makes the reducer use State.page instead. For example, LocationDisabled
         * while page 3 is shown keeps the members, but at page 0 or 1 the list is cleared.
         */
        data class Failed(val error: State.Error, val page: Int? = null) : Msg()
        data class RequestLocation(val request: State.RequestLocation?) : Msg()
        data class ServiceStatus(val status: AdvancedFilterStatus) : Msg()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): SearchMembersStore =
        object : SearchMembersStore, Store<Intent, State, Label> by storeFactory.create(
            name = "SearchMembersStore",
            initialState = State(isLoading = true),
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = coroutineExecutorFactory<Intent, Action, State, Msg, Label>(dispatchersProvider.main) {
                // Holds the load in flight, so a new load cancels it. A Refresh during a page-3
                // load drops that page's result.
                var loadJob: Job? = null
                // Coordinates given in this run; nearby search needs them before its first load.
                var hasLocation = false

                // With no filter yet, nothing happens and isLoading stays as it was. Before the
                // first filter arrives, that is the true of the initial state.
                fun CoroutineExecutorScope<State, Msg, Action, Label>.load(page: Int) {
                    val filter = state().searchFilterData ?: return
                    // Nearby search without coordinates sends no request. It asks for the location
                    // automatically and records NeedLocation against this page, and UpdateLocation
                    // later retries from page 1.
                    if (filter.geoType is SearchFilterData.GeoType.Location && !hasLocation) {
                        dispatch(Msg.RequestLocation(State.RequestLocation.Auto))
                        dispatch(Msg.Failed(State.Error.NeedLocation, page))
                        return
                    }
                    // Cancelling before Loading is dispatched keeps a cancelled job from
                    // dispatching a stale result afterwards.
                    loadJob?.cancel()
                    dispatch(Msg.Loading)
                    loadJob = launch {
                        // Suspends until the data source reports its save done, before the request
                        // is sent. The request itself passes only page and pageSize.
                        searchFilterDataSource.awaitSaved()
                        val result = withContext(dispatchersProvider.io) {
                            searchApiService.searchMembers(page = page, pageSize = PAGE_SIZE)
                        }.mapApiResult { it.toPage() }
                        when (result) {
                            is ApiResult.Success -> {
                                // Destructured in Page's order: members, hasMore, noResultText.
                                val (members, hasMore, noResultText) = result.data
                                // Only an empty first page becomes NoResult with the server's
                                // text. An empty later page is added as nothing, and its hasMore
                                // flag decides whether paging goes on.
                                if (page == 1 && members.isEmpty()) {
                                    dispatch(Msg.Failed(State.Error.NoResult(noResultText), page))
                                } else {
                                    dispatch(Msg.PageLoaded(page, members, hasMore))
                                }
                            }
                            is ApiResult.NetworkError -> dispatch(Msg.Failed(State.Error.NetworkError, page))
                            is ApiResult.ServiceError -> dispatch(Msg.Failed(State.Error.ServiceError(result.message), page))
                            ApiResult.Loading -> Unit
                        }
                    }
                }

                onAction<Action.Init> {
                    launch {
                        // Collected for the store's lifetime. Every successful emission, including
                        // those caused by SelectGeoType and SelectActivity, replaces the filter
                        // and restarts at page 1.
                        searchFilterDataSource.getSearchFilterDataApiResult().collect { result ->
                            when (result) {
                                is ApiResult.Success -> {
                                    dispatch(Msg.FilterChanged(result.data))
                                    load(page = 1)
                                }
                                is ApiResult.NetworkError -> dispatch(Msg.Failed(State.Error.NetworkError))
                                is ApiResult.ServiceError -> dispatch(Msg.Failed(State.Error.ServiceError(result.message)))
                                ApiResult.Loading -> Unit
                            }
                        }
                    }
                    // Runs independently of loading, so the service status updates even while no
                    // members load.
                    launch {
                        searchFilterDataSource.additionalServiceStatus().collect {
                            dispatch(Msg.ServiceStatus(it))
                        }
                    }
                }
                onIntent<Intent.Refresh> { load(page = 1) }
                // Refuses to page while a load runs or after a page reported no more items. After
                // page 2 with hasMore true, this loads page 3.
                onIntent<Intent.LoadNextPage> {
                    val state = state()
                    if (!state.isLoading && state.hasMoreItems) load(page = state.page + 1)
                }
                onIntent<Intent.SelectGeoType> { intent ->
                    val geoType = if (intent.index == 1) SearchFilterData.GeoType.Location else SearchFilterData.GeoType.Region
                    // Does not load by itself: the reload comes from the filter flow above once
                    // the data source emits. It is ignored before any filter exists.
                    state().searchFilterData?.let { searchFilterDataSource.updateFilterData(it.copy(geoType = geoType)) }
                }
                onIntent<Intent.SelectActivity> { intent ->
                    val activity = when (intent.index) {
                        1 -> SearchFilterData.UserActivityType.Recently
                        2 -> SearchFilterData.UserActivityType.Online
                        else -> SearchFilterData.UserActivityType.All
                    }
                    state().searchFilterData?.let { searchFilterDataSource.updateFilterData(it.copy(userActivityType = activity)) }
                }
                // Resolve, unlike Auto, lets the screen offer the app settings.
                onIntent<Intent.EnableLocation> { dispatch(Msg.RequestLocation(State.RequestLocation.Resolve)) }
                onIntent<Intent.UpdateLocation> { intent ->
                    hasLocation = true
                    // Clears the pending request so it is not asked for again.
                    dispatch(Msg.RequestLocation(null))
                    // The coordinates go to the data source first; load() then waits for its save
                    // before searching.
                    searchFilterDataSource.updateCoordinates(intent.latitude, intent.longitude)
                    load(page = 1)
                }
                // Without a page, Failed clears the list only when at most page 1 is loaded.
                onIntent<Intent.LocationDisabled> {
                    dispatch(Msg.RequestLocation(null))
                    dispatch(Msg.Failed(State.Error.NeedLocation))
                }
                // The message from the location layer is shown as the error.
                onIntent<Intent.LocationFailed> { intent ->
                    dispatch(Msg.RequestLocation(null))
                    dispatch(Msg.Failed(State.Error.LocationError(intent.message)))
                }
                // Navigation is left to the label's collector; the store's state does not change.
                onIntent<Intent.OpenFilter> { publish(Label.OpenFilter) }
                onIntent<Intent.OpenProfile> { publish(Label.OpenProfile(it.userId)) }
            },
            reducer = ReducerImpl,
        ) {}

    private object ReducerImpl : Reducer<State, Msg> {
        override fun State.reduce(msg: Msg): State = when (msg) {
            is Msg.FilterChanged -> copy(searchFilterData = msg.data, filterItems = msg.data.toChips())
            // Members stay in place during a load, so a refresh or next page does not blank the
            // grid.
            Msg.Loading -> copy(isLoading = true, error = null)
            // A first page replaces the list, a later one is added to it.
            is Msg.PageLoaded -> copy(
                isLoading = false,
                error = null,
                page = msg.page,
                members = if (msg.page == 1) msg.members else members + msg.members,
                hasMoreItems = msg.hasMore,
            )
            // An error on page 1 clears the list, so its placeholder shows.
            is Msg.Failed -> copy(
                isLoading = false,
                error = msg.error,
                members = if ((msg.page ?: page) <= 1) emptyList() else members,
                hasMoreItems = false,
            )
            is Msg.RequestLocation -> copy(requestLocation = msg.request)
            is Msg.ServiceStatus -> copy(searchServiceData = msg.status)
        }
    }

    /**
     * One mapped network response: the members, whether more pages exist, and the text for an
     * empty result.
     */
    private data class Page(val members: List<State.Member>, val hasMore: Boolean, val noResultText: String)

    /**
     * Users without a userId are dropped. Gender defaults to Male, age to 0, and photoCount to the
     * number of photo URLs. Each flag is true only when its value is exactly 1, so null or any
     * other number means false.
     */
    private fun SearchMembersNetwork.toPage() = Page(
        members = users.orEmpty().mapNotNull { user ->
            val userId = user.userId ?: return@mapNotNull null
            val photoUrls = user.photos.orEmpty().mapNotNull { it.url }
            State.Member(
                userId = userId,
                gender = user.gender?.toGender() ?: Gender.Male,
                name = user.name.orEmpty(),
                age = user.age ?: 0,
                hasPhotos = photoUrls.isNotEmpty(),
                photoUrls = photoUrls,
                avatarUrl = user.photo?.url.orEmpty(),
                photoCount = user.numberOfPhotos ?: photoUrls.size,
                distance = user.distance.orEmpty(),
                isVerified = user.verified == 1,
                isFavorite = user.favorite == 1,
                isOnline = user.online == 1,
            )
        },
        hasMore = hasMore == 1,
        noResultText = noResultText.orEmpty(),
    )

    companion object {
        // Also sent as pageSize with every request.
        const val PAGE_SIZE = 60
    }
}

/** Chips of the filter: the age range, and the region while searching by region. */
private fun SearchFilterData.toChips(): List<String> = listOfNotNull(
    "${age.first}-${age.second}",
    geoTitle.takeIf { geoType is SearchFilterData.GeoType.Region && it.isNotEmpty() },
)
