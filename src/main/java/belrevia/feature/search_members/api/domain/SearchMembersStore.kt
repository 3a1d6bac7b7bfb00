package belrevia.feature.search_members.api.domain

import belrevia.core.utils.domain.models.Gender
import belrevia.feature.advertising.api.domain.models.AdGroupEntity
import belrevia.feature.search_criteria.api.models.AdvancedFilterStatus
import belrevia.feature.search_criteria.api.models.SearchFilterData
import belrevia.feature.search_members.api.domain.SearchMembersStore.Intent
import belrevia.feature.search_members.api.domain.SearchMembersStore.Label
import belrevia.feature.search_members.api.domain.SearchMembersStore.State
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The members search grid: members that match the search filter, page by page.
 */
interface SearchMembersStore : Store<Intent, State, Label> {

    sealed class Intent {
        data object Refresh : Intent()
        data object LoadNextPage : Intent()

        /** 0 searches by region, 1 nearby. */
        data class SelectGeoType(val index: Int) : Intent()

        /** 0 all, 1 recently active, 2 online. */
        data class SelectActivity(val index: Int) : Intent()

        /** The member asked to turn location on. */
        data object EnableLocation : Intent()
        data class UpdateLocation(val latitude: Double, val longitude: Double) : Intent()
        data object LocationDisabled : Intent()
        data class LocationFailed(val message: String) : Intent()
        data object OpenFilter : Intent()
        data class OpenProfile(val userId: Int) : Intent()
    }

    /**
     * members hold the pages loaded so far (page is the last one); error and isLoading describe the
     * last load. adItems places ads before the member at their index.
     */
    data class State(
        val searchFilterData: SearchFilterData? = null,
        val filterItems: List<String> = emptyList(),
        val isLoading: Boolean = false,
        val members: List<Member> = emptyList(),
        val page: Int = 0,
        val hasMoreItems: Boolean = false,
        val adItems: Map<Int, AdGroupEntity.Item>? = null,
        val error: Error? = null,
        val requestLocation: RequestLocation? = null,
        val searchServiceData: AdvancedFilterStatus? = null,
    ) {
        data class Member(
            val userId: Int,
            val gender: Gender,
            val name: String,
            val age: Int,
            val hasPhotos: Boolean,
            val photoUrls: List<String>,
            val avatarUrl: String,
            val photoCount: Int,
            val distance: String,
            val isVerified: Boolean,
            val isFavorite: Boolean,
            val isOnline: Boolean,
        )

        sealed class Error {
            data object NetworkError : Error()
            data class ServiceError(val message: String) : Error()
            data class NoResult(val message: String) : Error()
            data object NeedLocation : Error()
            data class LocationError(val message: String) : Error()
        }

        /** Auto asks for the location permission; Resolve also offers the app settings. */
        sealed class RequestLocation {
            data object Auto : RequestLocation()
            data object Resolve : RequestLocation()
        }
    }

    sealed class Label {
        data object OpenFilter : Label()
        data class OpenProfile(val userId: Int) : Label()
    }
}
