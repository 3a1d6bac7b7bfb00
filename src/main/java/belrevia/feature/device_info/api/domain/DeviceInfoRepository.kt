package belrevia.feature.device_info.api.domain

/**
 * The device's details as the main feature receives them; no caller reads a member yet.
 */
interface DeviceInfoRepository
