package belrevia.feature.app_events.api

import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import com.bratevan.module_injector.BaseAPI

/**
 * Exposes the app's news bus to other modules.
 */
interface AppEventsFeatureApi : BaseAPI {
    val globalNewsDataSource: GlobalNewsDataSource
}
