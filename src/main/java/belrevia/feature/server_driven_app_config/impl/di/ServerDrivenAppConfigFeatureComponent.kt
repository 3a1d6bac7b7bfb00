/*
 * Dagger component that serves the configuration API from a single dependency object. create hides
 * the builder, so callers pass only the dependencies, and the holder calls it once.
 */
package belrevia.feature.server_driven_app_config.impl.di

import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.server_driven_app_config.api.ServerDrivenAppConfigFeatureApi
import dagger.Component

/**
 * One data source per component, so the loaded configuration is shared.
 */
@PerFeature
@Component(dependencies = [ServerDrivenAppConfigFeatureDependencies::class])
interface ServerDrivenAppConfigFeatureComponent : ServerDrivenAppConfigFeatureApi {

    companion object {
        fun create(dependencies: ServerDrivenAppConfigFeatureDependencies): ServerDrivenAppConfigFeatureComponent =
            DaggerServerDrivenAppConfigFeatureComponent.builder()
                .serverDrivenAppConfigFeatureDependencies(dependencies)
                .build()
    }
}
