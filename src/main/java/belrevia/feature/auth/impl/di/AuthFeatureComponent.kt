/*
 * Defines the auth feature's component. AuthFeatureModule and the app's dependencies supply it,
 * and create builds it.
 */
package belrevia.feature.auth.impl.di

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.auth.api.AuthFeatureApi
import belrevia.feature.auth.impl.domain.business.LoginFeature
import dagger.Component

/**
 * The auth feature's graph: one AuthRepository and one LoginFeature per component.
 */
@PerFeature
@Component(
    modules = [AuthFeatureModule::class],
    dependencies = [AuthFeatureDependencies::class],
)
/**
 * Extending AuthFeatureApi lets this component serve as the feature's API.
 */
interface AuthFeatureComponent : AuthFeatureApi {

    fun loginFeature(): LoginFeature

    fun globalRouting(): GlobalRouting

    companion object {
        /**
         * Each call builds a separate graph; keeping a single instance is up to the caller.
         */
        fun create(dependencies: AuthFeatureDependencies): AuthFeatureComponent =
            DaggerAuthFeatureComponent.builder()
                .authFeatureDependencies(dependencies)
                .build()
    }
}
