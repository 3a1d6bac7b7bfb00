/*
 * Declares the contract of the search filter screen's store: the intents the screen sends, the
 * State it renders and the one-off Labels it receives. Most intents carry one new value for a
 * single criterion, either a switch state, a number or an Int pair. The data-object intents carry
 * no value at all.
 */
package belrevia.feature.search_criteria.api

import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.feature.search_criteria.api.SearchFilterStore.Intent
import belrevia.feature.search_criteria.api.SearchFilterStore.Label
import belrevia.feature.search_criteria.api.SearchFilterStore.State
import belrevia.feature.search_criteria.api.models.AdvancedFilterStatus
import belrevia.feature.search_criteria.api.models.SearchFilterData
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The search filter screen: edits a copy of the filter and saves it. The paid advanced criteria
 * change only while advancedFilterStatus is not Disabled; otherwise BuyService is published.
 */
interface SearchFilterStore : Store<Intent, State, Label> {

    sealed class Intent {
        data object Exit : Intent()
        data object SaveFilter : Intent()
        data object SearchByRegion : Intent()
        data object SearchNearby : Intent()
        /**
         * Two doubles in one Pair; this type does not fix which one is latitude and which
         * longitude.
         */
        data class UpdateLocation(val location: Pair<Double, Double>) : Intent()
        data class ChangeGeo(val id: Int, val title: String, val tag: String) : Intent()
        data class SwitchWithPhoto(val isChecked: Boolean) : Intent()
        data class ChangeDistance(val distance: Int) : Intent()
        data class ChangeAge(val age: Pair<Int, Int>) : Intent()
        /**
         * One intent serves every dictionary-based criterion: propertyId names the criterion, and
         * values are its chosen values as strings.
         */
        data class ChangeSelectableCriteria(val propertyId: PropertyId, val values: List<String>) : Intent()
        data class ChangeHeight(val height: Pair<Int, Int>) : Intent()
        data class ChangeWeight(val weight: Pair<Int, Int>) : Intent()
        data class SwitchIsHot(val isChecked: Boolean) : Intent()
        data class SwitchWithEducation(val isChecked: Boolean) : Intent()
        data class SwitchWithNoChildren(val isChecked: Boolean) : Intent()
        data class SwitchWithVerify(val isChecked: Boolean) : Intent()
        /**
         * The three Clear intents carry no value and each names the criterion it clears.
         */
        data object ClearHeightFilter : Intent()
        data object ClearWeightFilter : Intent()
        data object ClearAdvancedFilter : Intent()
    }

    /**
     * searchFilterData is the edited copy, null until the filter is fetched; regions are
     * the ones the server offers (its properties dictionary's) for the filter's region.
     */
    data class State(
        val mode: Mode,
        val gender: Gender,
        val units: Units,
        val searchFilterData: SearchFilterData? = null,
        val advancedFilterStatus: AdvancedFilterStatus = AdvancedFilterStatus.Disabled,
        val needFilledProperties: List<PropertyId> = emptyList(),
        val filledProperties: List<PropertyId> = emptyList(),
        val regions: List<MyProfile.Property.Item> = emptyList(),
    ) {
        /**
         * Mode has a single case, so a when over it needs only the Search branch.
         */
        sealed class Mode {
            data object Search : Mode()
        }
    }

    /**
     * Labels reach the screen as one-off events; unlike State, a label emitted while nothing
     * listens is not kept for later.
     */
    sealed class Label {
        data object BuyService : Label()
        data object WarningChangeHeight : Label()
        data object WarningChangeWeight : Label()
    }
}
