package belrevia.feature.search_criteria.impl.presentation.search_criteria

import android.content.res.Resources
import belrevia.core.utils.R
import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.search_criteria.api.SearchCriteriaStore
import belrevia.feature.search_criteria.impl.presentation.common.CriteriaItemData

/**
 * The search criteria screen as drawn: local is the chosen age range, global its limits; a look
 * target row is null when the profile has none. isLoading holds while no criteria have arrived.
 */
internal data class UIState(
    val isLoading: Boolean,
    val aboutMe: String,
    val local: Pair<Int, Int>,
    val global: Pair<Int, Int>,
    val lookGeoId: Int,
    val lookGeoTitle: String,
    val lookTarget: CriteriaItemData?,
    val gLookTarget: CriteriaItemData?,
)

internal fun SearchCriteriaStore.State.toUIState(resources: Resources): UIState {
    val data = searchCriteriaData
    return UIState(
        isLoading = data == null,
        aboutMe = resources.getString(R.string.search_criteria_about),
        local = data?.ageRange ?: (18 to 90),
        global = data?.ageLimits ?: (18 to 90),
        lookGeoId = data?.geoLook ?: 0,
        lookGeoTitle = data?.geoLookTitle.orEmpty(),
        lookTarget = data?.lookTarget?.toItem(resources.getString(R.string.look_target)),
        gLookTarget = data?.gayLookTarget?.toItem(resources.getString(R.string.look_target)),
    )
}

private fun Pair<SearchCriteriaData.Selection, List<belrevia.core.profile.api.domain.models.DictionaryItem>>.toItem(title: String) =
    CriteriaItemData(title = title, selectedIds = first.ids, items = second)
