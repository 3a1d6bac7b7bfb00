/*
 * Lists what the host must supply for AnalyticsComponent: the event tracker and global news data
 * sources and a dispatchers provider, all passed to the store factory in AnalyticsModule.
 */
package belrevia.feature.event_logging.impl.presentation.analytics.di

import com.bratevan.module_injector.BaseDependencies

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.event_logging.api.domain.EventTrackerDataSource

interface AnalyticsDependencies: BaseDependencies {

    val eventTrackerDataSource: EventTrackerDataSource
    val dispatchersProvider: DispatchersProvider
    val globalNewsDataSource: GlobalNewsDataSource
}
