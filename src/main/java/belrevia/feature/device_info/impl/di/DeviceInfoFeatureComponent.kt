/*
 * Declares the PerFeature Dagger component for the device info feature, built from
 * DeviceInfoFeatureModule and DeviceInfoFeatureDependencies and exposed as DeviceInfoFeatureApi.
 * create hides the generated builder, so callers pass only the dependencies and get a new
 * component each time.
 */
package belrevia.feature.device_info.impl.di

import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.device_info.api.domain.DeviceInfoFeatureApi
import dagger.Component

@PerFeature
@Component(
    modules = [
        DeviceInfoFeatureModule::class
    ],
    dependencies = [
        DeviceInfoFeatureDependencies::class
    ]
)
abstract class DeviceInfoFeatureComponent : DeviceInfoFeatureApi {

    companion object {
        fun create(
            deviceInfoFeatureDependencies: DeviceInfoFeatureDependencies
        ): DeviceInfoFeatureComponent =
            DaggerDeviceInfoFeatureComponent
                .builder()
                .deviceInfoFeatureDependencies(deviceInfoFeatureDependencies)
                .build()
    }
}
