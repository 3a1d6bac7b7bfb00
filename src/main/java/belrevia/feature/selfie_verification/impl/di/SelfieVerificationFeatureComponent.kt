/*
 * Dagger component of the selfie verification: it takes the app's dependencies and applies the
 * module, and it serves as the feature API, so callers reach the data source through it.
 */
package belrevia.feature.selfie_verification.impl.di

import belrevia.feature.selfie_verification.api.SelfieVerificationFeatureApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [SelfieVerificationFeatureDependencies::class],
    modules = [SelfieVerificationFeatureModule::class]
)
abstract class SelfieVerificationFeatureComponent : SelfieVerificationFeatureApi {

    companion object {
        fun create(dependencies: SelfieVerificationFeatureDependencies): SelfieVerificationFeatureComponent =
            DaggerSelfieVerificationFeatureComponent.builder().setDependencies(dependencies).build()
    }
}
