package com.bratevan.net.impl.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Opens the app's store page, or its web page when no store app is installed. The context may be
 * the application's, so the activity starts in a new task.
 */
fun launchExternalApp(context: Context) {
    val packageName = context.packageName
    try {
        context.startActivity(viewIntent("market://details?id=$packageName"))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=$packageName"))
    }
}

private fun viewIntent(uri: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/**
 * Shows a popup message from the server. popupId names the popup; it may be null, and it does not
 * change what is shown.
 */
@Suppress("UNUSED_PARAMETER")
fun showPopup(context: Context, popupId: Long?, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
