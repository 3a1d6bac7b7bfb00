package belrevia.feature.search_criteria.api

import com.bratevan.module_injector.BaseAPI

/** The member's search criteria, for the modules outside the search (the new-members widget). */
interface SearchCriteriaFeatureApi : BaseAPI {
    fun getSearchCriteriaDataSource(): SearchCriteriaDataSource
}
