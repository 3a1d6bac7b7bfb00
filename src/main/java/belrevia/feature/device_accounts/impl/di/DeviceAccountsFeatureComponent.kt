/*
 * Declares the PerFeature Dagger component for the device accounts feature. It is built from
 * DeviceAccountsFeatureModule and the external DeviceAccountsFeatureDependencies and exposed as
 * DeviceAccountsFeatureApi. create wraps the generated builder and returns a new component on each
 * call.
 */
package belrevia.feature.device_accounts.impl.di

import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.device_accounts.api.DeviceAccountsFeatureApi
import dagger.Component

@PerFeature
@Component(
    modules = [
        DeviceAccountsFeatureModule::class,
    ],
    dependencies = [
        DeviceAccountsFeatureDependencies::class,
    ]
)
abstract class DeviceAccountsFeatureComponent : DeviceAccountsFeatureApi {

    companion object {

        fun create(
            deviceAccountsFeatureDependencies: DeviceAccountsFeatureDependencies
        ): DeviceAccountsFeatureComponent =
            DaggerDeviceAccountsFeatureComponent.builder()
                .deviceAccountsFeatureDependencies(deviceAccountsFeatureDependencies)
                .build()
    }
}
