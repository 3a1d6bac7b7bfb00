/*
 * Reads a notification model from an Intent's extras and, if one is found, logs it and sends it on
 * as an event. The Boolean result tells the caller whether the intent was handled as a push
 * notification.
 */
package com.bratevan.net.impl.presentation

import android.content.Intent
import android.os.Parcelable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import belrevia.core.utils.domain.models.NotificationDataModel
import org.parceler.Parcels

/**
 * Returns null when the extras are missing or lack the key.
 */
internal fun Intent.getNotificationData(): NotificationDataModel? {
    return if (extras?.containsKey("notification_data") == true) {
        val parcelable = extras!!.getParcelable<Parcelable>("notification_data")
        // Parceler unwraps the stored Parcelable back into the model.
        Parcels.unwrap(parcelable)
    }
    else null
}

/**
 * A null intent gives false.
 */
internal fun AppActivity.handlePushNotification(intent: Intent?): Boolean {
    val notificationData = intent?.getNotificationData()
    return if (notificationData != null) {
        // A null pushType is logged as an empty string.
        FirebaseCrashlytics.getInstance().log("pushNotificationHandle ${notificationData.pushType ?: ""}")
        eventsConsumer().accept(Event.PushNotificationActionHandle(notificationData))
        true
    } else false
}
