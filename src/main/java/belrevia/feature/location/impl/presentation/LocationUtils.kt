/*
 * Drives a Compose location request: it asks for location permission, checks that location
 * services are on, offers the system dialog to turn them on when they are off, and then loads
 * coordinates. Each stage is reported through onChangeStatus. Both composables build the same
 * chain: a local loader wraps the data source, an activity-result launcher retries loading after
 * the dialog, and a permission action links the two. RequestLocation starts the chain once, or on
 * every emission of the given launcher's flow. RequestLocationWithAppSettings uses a permission
 * request that also has a settings path. The data source always comes from the application object.
 */
package belrevia.feature.location.impl.presentation

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.permissions.hasLocationPermission
import belrevia.core.utils.permissions.requestLocationPermission
import belrevia.core.utils.permissions.requestLocationPermissionOrSettings
import belrevia.core.utils.presentation.common.composables.ComposableLauncher
import belrevia.feature.location.api.domain.LocationDataSource

@Composable
fun RequestLocation(
    launcher: ComposableLauncher? = null,
    onChangeStatus: (status: RequestLocationStatus) -> Unit
) {
    val context = LocalContext.current

    val locationDataSource = context.getLocationDataSource()

    fun loadLocationByDataSource(
        onSuccess: (latitude: Double, longitude: Double) -> Unit = { latitude, longitude ->
            onChangeStatus.invoke(
                RequestLocationStatus.Success(
                    latitude = latitude,
                    longitude = longitude
                )
            )
        },
        onGpsDisabled: () -> Unit = {
            onChangeStatus.invoke(RequestLocationStatus.GpsDisabled)
        },
        onFailed: (message: String) -> Unit = { message ->
            onChangeStatus.invoke(RequestLocationStatus.Failure(message))
        }
    ) {
        // Loading is emitted before the data source is called, so callers see Loading followed by
        // whichever callback the data source then fires.
        onChangeStatus.invoke(RequestLocationStatus.Loading)
        locationDataSource.loadLocation(onSuccess, onGpsDisabled, onFailed)
    }

    val loadLocation = {
        loadLocationByDataSource()
    }

    // The launcher is registered during composition, so it exists before any permission callback
    // can use it. RESULT_OK means the user accepted the dialog, and loading proceeds. Any other
    // result code is treated as location still being off.
    val locationSettingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                loadLocation.invoke()
            } else {
                onChangeStatus.invoke(RequestLocationStatus.GpsDisabled)
            }
        }
    )

    val requestLocationPermissionAction = { isGranted: Boolean ->
        if (isGranted) {
            context.checkLocationEnabled(
                onDisabled = { request: IntentSenderRequest ->
                    try {
                        // launch can throw, for example ActivityNotFoundException. Catching it
                        // reports GpsDisabled instead of crashing and leaves the caller with a
                        // final status.
                        locationSettingsLauncher.launch(request)
                    } catch (_: Exception) {
                        onChangeStatus.invoke(RequestLocationStatus.GpsDisabled)
                    }
                },
                onEnabled = loadLocation
            )
        } else {
            // A denied permission is reported as GpsDisabled rather than Failure, so callers
            // receive the same status for denial and for disabled services.
            onChangeStatus.invoke(RequestLocationStatus.GpsDisabled)
        }
    }

    if (launcher == null) {
        // The key is the remembered launcher, so the permission request runs once when this enters
        // composition, not on every recomposition.
        LaunchedEffect(locationSettingsLauncher) {
            context.requestLocationPermission(action = requestLocationPermissionAction)
        }
    } else {
        LaunchedEffect(launcher) {
            // Every emission of the flow repeats the whole permission, settings and load chain.
            // Collection stops when the composable leaves or a different launcher is passed.
            launcher.flow.collect {
                context.requestLocationPermission(action = requestLocationPermissionAction)
            }
        }
    }
}

@Composable
fun RequestLocationWithAppSettings(
    onChangeStatus: (status: RequestLocationStatus) -> Unit
) {
    val context = LocalContext.current
    val locationDataSource = context.getLocationDataSource()

    fun loadLocationByDataSource(
        onSuccess: (latitude: Double, longitude: Double) -> Unit = { latitude, longitude ->
            onChangeStatus.invoke(
                RequestLocationStatus.Success(
                    latitude,
                    longitude
                )
            )
        },
        onGpsDisabled: () -> Unit = { onChangeStatus.invoke(RequestLocationStatus.GpsDisabled) },
        onFailed: (message: String) -> Unit = { onChangeStatus.invoke(RequestLocationStatus.Failure(it)) }
    ) {
        onChangeStatus.invoke(RequestLocationStatus.Loading)
        locationDataSource.loadLocation(onSuccess, onGpsDisabled, onFailed)
    }

    val loadLocation = { loadLocationByDataSource() }

    val locationSettingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                loadLocation()
            } else {
                onChangeStatus.invoke(RequestLocationStatus.GpsDisabled)
            }
        }
    )

    val requestLocationPermissionAction = { isGranted: Boolean ->
        if (isGranted) {
            context.checkLocationEnabled(
                onDisabled = { request -> locationSettingsLauncher.launch(request) },
                onEnabled = loadLocation
            )
        } else {
            onChangeStatus.invoke(RequestLocationStatus.GpsDisabled)
        }
    }

    // The Unit key means this runs once per entry into composition. actionResult re-reads the
    // current permission through hasLocationPermission and feeds it into the same action, so both
    // paths end in the same checks.
    LaunchedEffect(Unit) {
        context.requestLocationPermissionOrSettings(
            action = requestLocationPermissionAction,
            actionResult = { requestLocationPermissionAction(context.hasLocationPermission()) }
        )
    }
}

/**
 * Проверяет, включена ли служба геолокации
 * @param onDisabled Действие, если служба геолокации выключена
 * @param onEnabled Действие, если служба геолокации включена
 */
fun Context.checkLocationEnabled(
    onDisabled: (IntentSenderRequest) -> Unit,
    onEnabled: () -> Unit
) {
    return getLocationDataSource().checkLocationEnabled(onDisabled, onEnabled)
}

private fun Context.getLocationDataSource(): LocationDataSource {
    // Both casts throw ClassCastException unless the application class implements
    // InteropLegacyApplication and its locationDataSource() returns a LocationDataSource.
    return (applicationContext as InteropLegacyApplication).locationDataSource() as LocationDataSource
}
