/*
 * An empty interface, so nothing can be called through it.
 */
package belrevia.core.device_info.api.data

interface DeviceInfoDataSource
