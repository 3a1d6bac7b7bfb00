/*
 * Exposes, as a module API, the accessor that returns the event tracker data source.
 */
package belrevia.feature.event_logging.api

import com.bratevan.module_injector.BaseAPI

import belrevia.feature.event_logging.api.domain.EventTrackerDataSource

interface EventsLoggerFeatureApi: BaseAPI {
    fun eventTrackerDataSource(): EventTrackerDataSource
}
