package belrevia.core.utils.presentation.common

import android.app.Activity
import android.content.res.Resources

/** The status bar height Android has used on phones since API 23, in dp. */
private const val DEFAULT_STATUS_BAR_HEIGHT_DP = 24

/**
 * The status bar height in pixels: the window's inset once the window is laid out, else the
 * system's `status_bar_height` dimension, else 24 dp.
 */
fun Activity.getStatusBarHeight(): Int {
    val inset = window?.decorView?.rootWindowInsets?.systemWindowInsetTop ?: 0
    if (inset > 0) return inset
    return resources.statusBarHeight()
}

internal fun Resources.statusBarHeight(): Int {
    val id = getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) getDimensionPixelSize(id) else 0
    return if (height > 0) height else (DEFAULT_STATUS_BAR_HEIGHT_DP * displayMetrics.density + 0.5f).toInt()
}
