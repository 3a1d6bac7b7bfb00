package belrevia.feature.my_profile_api.domain.models.entity

import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.domain.models.Photo
import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork

/**
 * The signed-in member's own profile as the modules read it.
 *
 * The paid advanced search filter is open when isAdvancedFilterLocked is false, or until
 * advancedFilterDate (ms) when the server gave one. A sign-in answer fills only the member's id,
 * name, e-mail, default screen and trial tariff; the rest keeps its defaults until the whole
 * profile is fetched.
 */
data class MyProfile(
    val sid: String? = null,
    val gender: Gender = Gender.Male,
    val units: Units = Units.Metric,
    val columnType: ColumnType = ColumnType.TwoColumn,
    val searchCriteriaData: SearchCriteriaData? = null,
    val isAdvancedFilterLocked: Boolean = true,
    val advancedFilterDate: Long? = null,
    val subscriptionsOption: SubscriptionsOption = SubscriptionsOption.None,
    val memberId: Int = 0,
    val name: String = "",
    val email: String? = null,
    val appDefaultScreen: String = "",
    val trialTariff: PopupItemNetwork? = null,
    /** The coins balance; null until the whole profile is fetched. */
    val coins: Int? = null,
    /** When the member was last active, and two switches of the member's account (the chat reads them). */
    val lastActivityTime: Long = 0,
    val isFlagEnabled: Boolean = false,
    val isOptionEnabled: Boolean = false,
    /** The member's photos as the server lists them, and the main one (the avatar). */
    val photos: List<Photo> = emptyList(),
    val mainPhoto: Photo? = null,
) {
    /** Where the profile came from. */
    enum class Source { Login, Registration }

    /**
     * Columns of the members search grid.
     */
    enum class ColumnType {
        TwoColumn,
        ThreeColumn,
    }
}
