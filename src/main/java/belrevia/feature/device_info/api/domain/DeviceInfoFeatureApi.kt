/*
 * Exposes the device-info feature's DeviceInfoRepository to other modules through its BaseAPI.
 */
package belrevia.feature.device_info.api.domain

import com.bratevan.module_injector.BaseAPI

interface DeviceInfoFeatureApi : BaseAPI {
    fun deviceInfoRepository(): DeviceInfoRepository
}
