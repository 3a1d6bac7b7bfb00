package com.bratevan.net.impl.presentation

import android.content.Context
import android.widget.Toast
import belrevia.core.utils.presentation.openStorePage

/**
 * Opens the app's store page, or its web page when no store app is installed. The context may be
 * the application's, so the activity starts in a new task.
 */
fun launchExternalApp(context: Context) {
    context.openStorePage()
}

/**
 * Shows a popup message from the server. popupId names the popup; it may be null, and it does not
 * change what is shown.
 */
@Suppress("UNUSED_PARAMETER")
fun showPopup(context: Context, popupId: Long?, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
