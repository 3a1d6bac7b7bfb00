package belrevia.feature.my_profile_api.domain.models.entity

import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.domain.models.Gender

/**
 * The signed-in member's own profile as the modules read it.
 *
 * The paid advanced search filter is open when isAdvancedFilterLocked is false, or until
 * advancedFilterDate (ms) when the server gave one.
 */
data class MyProfile(
    val sid: String?,
    val gender: Gender,
    val units: Units,
    val columnType: ColumnType,
    val searchCriteriaData: SearchCriteriaData?,
    val isAdvancedFilterLocked: Boolean,
    val advancedFilterDate: Long?,
    val subscriptionsOption: SubscriptionsOption,
) {
    /**
     * Columns of the members search grid.
     */
    enum class ColumnType {
        TwoColumn,
        ThreeColumn,
    }
}
