/*
 * Reads the device location from LocationManager without waiting for a new fix: it takes the last
 * known location of the network provider, falling back to GPS. Both methods first check that at
 * least one of the two providers is on. If neither is, loadLocation reports onGpsDisabled, and
 * checkLocationEnabled passes a request that opens the system location settings.
 */
package belrevia.feature.location.impl.data

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.result.IntentSenderRequest
import belrevia.feature.location.api.domain.LocationDataSource

/**
 * The device's location from the platform's LocationManager: the last known fix of the network or
 * GPS provider; with both off, the system's location settings are offered.
 */
class LocationDataSourceImpl(private val context: Context) : LocationDataSource {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun isEnabled() = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * Permission is not checked before the call; a missing one shows up as the SecurityException
     * caught below.
     */
    @SuppressLint("MissingPermission")
    override fun loadLocation(
        onSuccess: (latitude: Double, longitude: Double) -> Unit,
        onGpsDisabled: () -> Unit,
        onFailed: (message: String) -> Unit,
    ) {
        if (!isEnabled()) return onGpsDisabled()
        try {
            // Network is tried first; a null there falls back to GPS, and null from both ends in
            // onFailed.
            val location = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                .firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
            if (location != null) onSuccess(location.latitude, location.longitude) else onFailed("no location fix")
        } catch (e: SecurityException) {
            onFailed(e.message.orEmpty())
        }
    }

    override fun checkLocationEnabled(onDisabled: (IntentSenderRequest) -> Unit, onEnabled: () -> Unit) {
        if (isEnabled()) return onEnabled()
        val settings = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
        )
        onDisabled(IntentSenderRequest.Builder(settings).build())
    }
}
