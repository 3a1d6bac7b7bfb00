/*
 * Builds the AnalyticsStore by handing an MVIKotlin DefaultStoreFactory and the three analytics
 * dependencies to AnalyticsStoreFactory and calling create().
 */
package belrevia.feature.event_logging.impl.presentation.analytics.di

import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.event_logging.api.domain.AnalyticsStore
import belrevia.feature.event_logging.api.domain.AnalyticsStoreFactory
import belrevia.feature.event_logging.api.domain.EventTrackerDataSource

import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {

    /**
     * The provider has no scope annotation, so each injection or getAnalyticsStore call runs
     * create() again and returns a new store.
     */
    @Provides
    fun provideAnalyticsStore(
        eventTrackerDataSource: EventTrackerDataSource,
        globalNewsDataSource: GlobalNewsDataSource,
        dispatchersProvider: DispatchersProvider
    ): AnalyticsStore = AnalyticsStoreFactory(
        DefaultStoreFactory(),
        eventTrackerDataSource,
        globalNewsDataSource,
        dispatchersProvider
    ).create()
}
