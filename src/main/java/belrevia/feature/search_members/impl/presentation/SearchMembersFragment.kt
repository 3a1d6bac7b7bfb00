/*
 * Hosts the members search in Compose: the SearchMembersStore is fetched from the fragment's store
 * owner, and each state is mapped by toModel and drawn by SearchMembersScreen, whose callbacks go
 * back to the store as intents. Labels from the store become navigation through GlobalRouting. A
 * location requester is composed only while the model asks for one, and its status returns as an
 * intent. The column count is never stored: the pinch switcher supplies it, and it is written into
 * Members content just before drawing.
 */
package belrevia.feature.search_members.impl.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.feature.location.impl.presentation.RequestLocation
import belrevia.feature.location.impl.presentation.RequestLocationStatus
import belrevia.feature.location.impl.presentation.RequestLocationWithAppSettings
import belrevia.feature.search_members.api.domain.SearchMembersStore
import belrevia.feature.search_members.impl.presentation.column_switcher.PinchToZoomColumnSwitcher
import belrevia.feature.search_members.impl.presentation.column_switcher.UiData
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.compose.getKoin

/**
 * The members search, the app's main screen: the grid of members that match the search filter.
 * The store lives in the fragment's store owner; the column count comes from the column switcher;
 * the location is asked for when the store requests it.
 */
class SearchMembersFragment : ComposeViewFragment() {

    @Composable
    override fun composeContent() {
        // The class name as key gives one SearchMembersStore per owner; remember reruns the lookup
        // only when the owner or key changes.
        val storeKey = SearchMembersStore::class.java.name
        val storeOwner = LocalStoreOwner.current
        val koin = getKoin()
        // The owner keeps one store per key; Koin creates it on first use
        val store: SearchMembersStore = remember(storeKey, storeOwner) {
            storeOwner.getStore(storeKey) { koin.get<SearchMembersStore>() }
        }
        val model by remember {
            // The flow is built once, and distinctUntilChanged drops states that map to an equal
            // Model, so those changes cause no recomposition. The current state, mapped the same
            // way, is the first value, so the first frame does not wait for an emission.
            store.states.map { it.toModel(resources) }.distinctUntilChanged()
        }.collectAsState(store.state.toModel(resources))

        // Keyed on the store, so collection restarts only for a new store and stops when this
        // content leaves composition.
        LaunchedEffect(store) {
            store.labels.collect { label ->
                val routing = koin.get<GlobalRouting>()
                when (label) {
                    // OpenProfile builds the profile's initial data from the store's state as it
                    // is when the label arrives.
                    SearchMembersStore.Label.OpenFilter -> routing.openSearch()
                    is SearchMembersStore.Label.OpenProfile -> routing.openProfile(store.state.initialDataOf(label.userId))
                }
            }
        }

        // The store asks for the location (nearby search); the answer goes back to it, which ends the request.
        val onLocationStatus: (RequestLocationStatus) -> Unit = { status ->
            when (status) {
                // Loading sends nothing; the requester stays composed while requestLocationType is
                // set.
                RequestLocationStatus.Loading -> Unit
                is RequestLocationStatus.Success -> store.accept(SearchMembersStore.Intent.UpdateLocation(status.latitude, status.longitude))
                RequestLocationStatus.GpsDisabled -> store.accept(SearchMembersStore.Intent.LocationDisabled)
                is RequestLocationStatus.Failure -> store.accept(SearchMembersStore.Intent.LocationFailed(status.message))
            }
        }
        when (model.requestLocationType) {
            SearchMembersView.Model.RequestLocationType.WithoutSettings -> RequestLocation(onChangeStatus = onLocationStatus)
            SearchMembersView.Model.RequestLocationType.WithSettings -> RequestLocationWithAppSettings(onLocationStatus)
            null -> Unit
        }

        // Only Members takes the switcher's count. With the switcher on Three, a Members model
        // built with the default 2 reaches the screen with columnCount 3; Loading and the
        // placeholders pass unchanged.
        PinchToZoomColumnSwitcher { columnCountType ->
            val contentType = model.contentType
            SearchMembersScreen(
                state = if (contentType is SearchMembersView.Model.ContentType.Members) {
                    model.copy(contentType = contentType.copy(columnCount = columnCountType.count()))
                } else {
                    model
                },
                onClickFilterButton = { store.accept(SearchMembersStore.Intent.OpenFilter) },
                onSelectLocationFilter = { store.accept(SearchMembersStore.Intent.SelectGeoType(it)) },
                onClickEnableLocationButton = { store.accept(SearchMembersStore.Intent.EnableLocation) },
                onSelectActiveFilter = { store.accept(SearchMembersStore.Intent.SelectActivity(it)) },
                onClickChip = { store.accept(SearchMembersStore.Intent.OpenFilter) },
                onRefresh = { store.accept(SearchMembersStore.Intent.Refresh) },
                onStartPaginate = { store.accept(SearchMembersStore.Intent.LoadNextPage) },
                onClickItem = { item ->
                    // A promo is opened by the ads feature, not by the search.
                    if (item is ItemUIData.Member) store.accept(SearchMembersStore.Intent.OpenProfile(item.userId))
                },
            )
        }
    }

    /**
     * This is an exhaustive when expression, so a new ColumnCountType will not compile until it
     * gets a count here.
     */
    private fun UiData.ColumnCountType.count(): Int = when (this) {
        UiData.ColumnCountType.Two -> 2
        UiData.ColumnCountType.Three -> 3
    }

    /** What the profile shows while it loads, from the member's grid entry. */
    private fun SearchMembersStore.State.initialDataOf(userId: Int): ProfileInitialData {
        // userId must be among the state's members, since first throws NoSuchElementException when
        // none matches.
        val member = members.first { it.userId == userId }
        // The large avatar prefers the first photo and falls back to the avatar URL, which is
        // always the small one; any gender but Male gives isMale false.
        return ProfileInitialData(
            userId = member.userId,
            name = member.name,
            age = member.age,
            isMale = member.gender == Gender.Male,
            smallAvatarUrl = member.avatarUrl,
            avatarUrl = member.photoUrls.firstOrNull() ?: member.avatarUrl,
        )
    }
}
