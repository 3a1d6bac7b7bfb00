package belrevia.feature.search_criteria.api

import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import kotlinx.coroutines.flow.Flow

/**
 * The simple search criteria kept in the member's profile.
 */
interface SearchCriteriaDataSource {

    fun getSearchCriteriaDataFlow(): Flow<SearchCriteriaData?>

    fun getSearchCriteriaData(): SearchCriteriaData?

    /**
     * Sends the criteria to the server; when it refuses, the profile keeps the old ones.
     */
    fun setSearchCriteriaData(data: SearchCriteriaData)
}
