/*
 * Reads a widget user id from an intent's extras and, when one is present, posts it as a
 * WidgetHandle event on the activity's event bus. It returns true only when that event was posted.
 */
package com.bratevan.net.impl.presentation

import android.content.Intent
import android.util.Log

fun Intent.getWidgetUserId(): Int? {
    Log.e("Intent.getWidgetUserId", "start")
    return if (extras?.containsKey("widget_action_user_id") == true) {
        Log.e(
            "Intent.getWidgetUserId",
            "userId ${extras!!.getInt("widget_action_user_id")}"
        )
        extras!!.getInt("widget_action_user_id")
    } else null
}

fun AppActivity.handleWidgetClick(intent: Intent?): Boolean {
    return intent?.getWidgetUserId()?.let {
        eventBus.post(Event.WidgetHandle(it))
        true
    } ?: false
}
