package belrevia.feature.search_members.impl.di

import belrevia.feature.search_members.api.domain.SearchMembersStore
import belrevia.feature.search_members.api.domain.column_switcher_store.ColumnSwitcherStore
import belrevia.feature.search_members.impl.domain.ColumnSwitcherStoreFactory
import belrevia.feature.search_members.impl.domain.SearchMembersStoreFactory
import org.koin.dsl.module

/**
 * The members search: a new store for each screen (the screens keep it in their store owner).
 */
val searchMembersModule = module {
    factory<SearchMembersStore> { SearchMembersStoreFactory(get(), get(), get(), get()).create() }
    factory<ColumnSwitcherStore> { ColumnSwitcherStoreFactory(get(), get(), get()).create() }
}
