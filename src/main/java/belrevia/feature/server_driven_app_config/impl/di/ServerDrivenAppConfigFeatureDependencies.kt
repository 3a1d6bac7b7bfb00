/*
 * The app supplies the config API service here; the component passes it to the data source.
 */
package belrevia.feature.server_driven_app_config.impl.di

import belrevia.core.network.api.app_config.AppConfigApiService
import com.bratevan.module_injector.BaseDependencies

interface ServerDrivenAppConfigFeatureDependencies : BaseDependencies {
    val appConfigApiService: AppConfigApiService
}
