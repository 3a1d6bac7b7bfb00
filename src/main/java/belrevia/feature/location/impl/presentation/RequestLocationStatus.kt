/*
 * Statuses the location request composables report; GpsDisabled also covers a denied permission
 * and a declined settings dialog.
 */
package belrevia.feature.location.impl.presentation

sealed class RequestLocationStatus {
    data object Loading : RequestLocationStatus()
    data class Success(val latitude: Double, val longitude: Double) : RequestLocationStatus()
    data class Failure(val message: String) : RequestLocationStatus()
    data object GpsDisabled : RequestLocationStatus()
}
