/*
 * Extension functions on Context check and request location and notification permissions. Checks
 * go through ContextCompat.checkSelfPermission, while the request functions act only when the
 * context is a BelreviaActivityBase, whose launchForResult and request methods they call. Each
 * request function tests in this order: already granted, then whether a rationale would be shown,
 * then the system prompt. The action callback receives true right away when the permission is
 * already held, or else the outcome of the prompt. The actionResult callback, where present,
 * receives the outcome of a settings screen opened in place of the prompt.
 */
package belrevia.core.utils.permissions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import belrevia.core.utils.presentation.common.BelreviaActivityBase

fun Context.hasCoarseLocationPermission() = hasPermission(ACCESS_COARSE_LOCATION)

fun Context.hasFineLocationPermission() = hasPermission(ACCESS_FINE_LOCATION)

/**
 * Either grant is enough, so a user who allowed only approximate location still counts as granted.
 */
fun Context.hasLocationPermission() =
    hasCoarseLocationPermission() || hasFineLocationPermission()

/**
 * Below API 33 there is no runtime notification permission, so the app-level notifications toggle
 * decides; from 33 on, POST_NOTIFICATIONS does.
 */
fun Context.hasNotificationPermission() =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    } else {
        hasPermission(POST_NOTIFICATIONS)
    }

fun Context.hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

fun Context.requestLocationPermissionOrSettings(
    action: (Boolean) -> Unit,
    actionResult: (Boolean) -> Unit
) {
    // Contexts that are not a BelreviaActivityBase return here without calling either callback.
    if (this !is BelreviaActivityBase) return
    // A true rationale check means the user has denied before, so the app details screen is opened
    // instead of prompting again.
    when {
        hasLocationPermission() -> action(true)
        // Only coarse location is checked for a rationale, even though both permissions are
        // requested below.
        ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_COARSE_LOCATION) -> {
            Intent(
                ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:$packageName"),
            ).also {
                // The settings outcome goes to actionResult, not to action.
                launchForResult(it, actionResult)
            }
        }
        else -> {
            // Coarse and fine are requested together, and the callback receives a single Boolean
            // for the pair.
            requestPermissions(listOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)) {
                action(it)
            }
        }
    }
}

fun Context.requestLocationPermission(
    action: (Boolean) -> Unit
) {
    // As in the variant above, a context that is not the activity base gets no callback at all.
    if (this !is BelreviaActivityBase) return
    when {
        hasLocationPermission() -> action(true)
        // Unlike requestLocationPermissionOrSettings, a pending rationale reports false directly
        // and opens nothing.
        ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_COARSE_LOCATION) -> {
            action(false)
        }
        else -> {
            requestPermissions(listOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)) {
                action(it)
            }
        }
    }
}

fun Context.requestNotificationPermission(
    action: (Boolean) -> Unit,
    actionResult: (Boolean) -> Unit
) {
    if (this !is BelreviaActivityBase) return
    val permission = POST_NOTIFICATIONS
    when {
        hasNotificationPermission() -> action(true)
        // Below API 33 the runtime prompt is never used, and the app's notification settings page
        // opens instead.
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission) ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
            // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE points at this app's own
            // notification page.
            Intent().apply {
                this.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }.also { launchForResult(it, actionResult) }
        }
        else -> requestPermission(permission) {
            action(it)
        }
    }
}

// Opens the app details settings when the permission was not granted.
private fun handlePermissionResult(
    action: (Boolean) -> Unit,
    context: Context,
    actionResult: (Boolean) -> Unit,
    result: Boolean
) {
    // The cast requires a BelreviaActivityBase context, otherwise it throws ClassCastException;
    // the callers in this file check that first.
    if (result) action(result) else (context as BelreviaActivityBase).launchForResult(
        Intent(
            ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${context.packageName}")
        ), actionResult
    )
}

/**
 * Works for any permission string, and unlike the functions above it also handles a denial from
 * the prompt.
 */
fun Context.requestPermission(
    permission: String,
    action: (Boolean) -> Unit,
    actionResult: (Boolean) -> Unit
) {
    if (this !is BelreviaActivityBase) return
    when {
        ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED -> action(true)
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission) -> Intent(
            ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")
        ).also { launchForResult(it, actionResult) }
        else -> requestPermission(permission) {
            // A grant calls action(true), while a denial opens app details and routes their
            // outcome to actionResult.
            handlePermissionResult(action, this, actionResult, it)
        }
    }
}
