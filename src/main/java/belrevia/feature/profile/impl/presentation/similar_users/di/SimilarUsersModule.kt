/*
 * Supplies the similar users block's data source and store to its Dagger graph. The data source
 * wraps the API service, and the store is built on top of that data source with routing and
 * dispatchers.
 */
package belrevia.feature.profile.impl.presentation.similar_users.di

import belrevia.core.network.api.similar_members.SimilarMembersApiService
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.profile.api.domain.similar_users.SimilarUsersDataSource
import belrevia.feature.profile.api.domain.similar_users.SimilarUsersStore
import belrevia.feature.profile.api.domain.similar_users.SimilarUsersStoreFactory
import belrevia.feature.profile.impl.data.SimilarUsersDataSourceImpl
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.Module
import dagger.Provides

@Module
class SimilarUsersModule {

    @Provides
    fun provideSimilarUsersDataSource(similarMembersApiService: SimilarMembersApiService): SimilarUsersDataSource =
        SimilarUsersDataSourceImpl(similarMembersApiService)

    /**
     * Each call builds a new store with its own DefaultStoreFactory and starts it at once through
     * create(); nothing here caches it.
     */
    @Provides
    fun provideSimilarUsersStore(
        dataSource: SimilarUsersDataSource,
        globalRouting: GlobalRouting,
        dispatchersProvider: DispatchersProvider,
    ): SimilarUsersStore =
        SimilarUsersStoreFactory(DefaultStoreFactory(), dispatchersProvider, globalRouting, dataSource).create()
}
