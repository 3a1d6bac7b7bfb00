package belrevia.feature.location.api.domain

import androidx.activity.result.IntentSenderRequest

/**
 * The device's location, as the Application supplies it (InteropLegacyApplication.locationDataSource).
 */
interface LocationDataSource {

    /** Loads the location once: its coordinates, or that the location service is off, or why it failed. */
    fun loadLocation(
        onSuccess: (latitude: Double, longitude: Double) -> Unit,
        onGpsDisabled: () -> Unit,
        onFailed: (message: String) -> Unit,
    )

    /** Calls [onEnabled] when the location service is on, else [onDisabled] with the request that asks to turn it on. */
    fun checkLocationEnabled(
        onDisabled: (IntentSenderRequest) -> Unit,
        onEnabled: () -> Unit,
    )
}
