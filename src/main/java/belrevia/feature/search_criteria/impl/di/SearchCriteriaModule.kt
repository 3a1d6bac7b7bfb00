package belrevia.feature.search_criteria.impl.di

import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import belrevia.feature.search_criteria.api.SearchCriteriaStore
import belrevia.feature.search_criteria.api.SearchFilterDataSource
import belrevia.feature.search_criteria.api.SearchFilterStore
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore
import belrevia.feature.search_criteria.impl.data.search_criteria.SearchCriteriaDataSourceImpl
import belrevia.feature.search_criteria.impl.data.search_filter.SearchFilterDataSourceImpl
import belrevia.feature.search_criteria.impl.domain.AdditionalSearchServiceStoreFactory
import belrevia.feature.search_criteria.impl.domain.SearchCriteriaStoreFactory
import belrevia.feature.search_criteria.impl.domain.SearchFilterStoreFactory
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import org.koin.dsl.module

/**
 * The search criteria feature: its data sources live as long as the app; each screen and dialog
 * gets a new store (the screens keep it in their store owner). SearchFilterStore takes its Mode
 * as a parameter; AdditionalSearchServiceStore takes the service data when its caller has it.
 */
val searchCriteriaModule = module {
    single<SearchFilterDataSource> {
        SearchFilterDataSourceImpl(get(), get(), get(), get(), get(), get(), get())
    }
    single<SearchCriteriaDataSource> {
        SearchCriteriaDataSourceImpl(get(), get(), get(), get())
    }
    factory<SearchFilterStore> { params ->
        SearchFilterStoreFactory(get(), get(), get(), get<Cicerone<Router>>().router, get()).create(params.get())
    }
    factory<SearchCriteriaStore> {
        SearchCriteriaStoreFactory(get(), get(), get<Cicerone<Router>>().router, get()).create()
    }
    factory<AdditionalSearchServiceStore> { params ->
        AdditionalSearchServiceStoreFactory(get(), get(), get(), get(), get(), get(), get()).create(params.getOrNull())
    }
}
