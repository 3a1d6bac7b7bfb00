package belrevia.feature.search_criteria.api

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.search_criteria.api.models.AdvancedFilterStatus
import belrevia.feature.search_criteria.api.models.SearchFilterData
import kotlinx.coroutines.flow.Flow

/**
 * The members search filter: fetched from the server while a member is signed in, edited here and
 * saved back.
 */
interface SearchFilterDataSource {

    fun getSearchFilterDataFlow(): Flow<SearchFilterData?>

    /**
     * Loading first, then each result of the fetch; an error held now is fetched again.
     */
    fun getSearchFilterDataApiResult(): Flow<ApiResult<SearchFilterData>>

    fun getSearchFilterData(): SearchFilterData?

    fun getAdvancedFilterStatus(): AdvancedFilterStatus

    fun additionalServiceStatus(): Flow<AdvancedFilterStatus>

    fun resetFilters()

    fun updateFilterData(data: SearchFilterData)

    /**
     * Returns once the last save has been answered, so a search goes by the filter saved.
     */
    suspend fun awaitSaved()

    fun updateCoordinates(latitude: Double, longitude: Double)
}
