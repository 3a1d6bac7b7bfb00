package belrevia.feature.new_events_counter.api

import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import com.bratevan.module_injector.BaseAPI

/**
 * What the new-events counter hands other features.
 */
interface NewEventsCounterFeatureApi : BaseAPI {
    fun newEventsCounterDataStore(): NewEventsCounterDataStore
}
