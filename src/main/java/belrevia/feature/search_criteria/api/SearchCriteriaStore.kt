package belrevia.feature.search_criteria.api

import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.search_criteria.api.SearchCriteriaStore.Intent
import belrevia.feature.search_criteria.api.SearchCriteriaStore.State
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The simple search criteria screen: edits a copy of the profile's criteria; ApplyChanges saves
 * it when it changed and leaves the screen.
 */
interface SearchCriteriaStore : Store<Intent, State, Nothing> {

    sealed class Intent {
        data object ApplyChanges : Intent()
        data class ChangeAgeRange(val range: Pair<Int, Int>) : Intent()
        data class ChangeLookGeo(val geoId: Int, val title: String) : Intent()

        /** ids are the chosen DictionaryItem ids. */
        data class ChangeLookTarget(val ids: List<String>) : Intent()
        data class ChangeGLookTarget(val ids: List<String>) : Intent()
    }

    /**
     * searchCriteriaData is the edited copy, null while the profile holds none.
     */
    data class State(
        val searchCriteriaData: SearchCriteriaData? = null,
    )
}
