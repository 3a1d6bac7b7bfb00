/*
 * Gives other modules the server-driven app configuration data source through this feature's
 * component.
 */
package belrevia.feature.server_driven_app_config.api

import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import com.bratevan.module_injector.BaseAPI

interface ServerDrivenAppConfigFeatureApi : BaseAPI {
    fun getServerDrivenAppConfigDataSource(): ServerDrivenAppConfigDataSource
}
