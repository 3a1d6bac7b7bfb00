/*
 * Answers permission questions from the live system state each time it is called. Notifications
 * count as usable when the app's notifications are on and at least one channel from a fixed list
 * is not blocked. Location counts as usable when both the fine and the coarse location permissions
 * are granted. Nothing is cached, so results follow changes the user makes in system settings.
 */
package com.bratevan.net.data.permissions

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class PermissionsDataStoreImpl(
    private val context: Context
) : PermissionsDataStore {

    /**
     * A channel that does not exist makes getNotificationChannel return null and is counted as
     * enabled. Only an existing channel whose importance is IMPORTANCE_NONE counts as off.
     */
    private fun isChannelEnabled(channelId: String): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.getNotificationChannel(channelId)?.let {
            it.importance != NotificationManager.IMPORTANCE_NONE
        } ?: true
    }

    /**
     * Both checks must hold: with app-level notifications off this returns false, however the
     * channels are set.
     */
    override fun areNotificationsAndChannelsEnabled(): Boolean =
        areNotificationsEnabled() && areAnyChannelsEnabled()

    /**
     * Evaluation stops at the first enabled channel. Because missing channels count as enabled,
     * the result is false only when every listed channel exists and is blocked.
     */
    private fun areAnyChannelsEnabled(): Boolean {
        return isChannelEnabled("1016_ADS") ||
                isChannelEnabled("1006_BIRTHDAY_GIFTS") ||
                isChannelEnabled("1007_FAVORITE_USERS") ||
                isChannelEnabled("1003_MUTUAL_LIKES") ||
                isChannelEnabled("1005_NEW_GIFTS") ||
                isChannelEnabled("1002_NEW_LIKES") ||
                isChannelEnabled("1000_NEW_MESSAGES") ||
                isChannelEnabled("1009_NEW_PROFILES") ||
                isChannelEnabled("1004_NEW_VISITS") ||
                isChannelEnabled("1012_PHOTO_REVIEW") ||
                isChannelEnabled("1015_PROMO_OFFERS") ||
                isChannelEnabled("1008_RECENT_CHATS") ||
                isChannelEnabled("1014_REGISTRATION_REMINDERS") ||
                isChannelEnabled("1013_SERVICE_REMINDERS") ||
                isChannelEnabled("1001_UNREAD_MESSAGES") ||
                isChannelEnabled("1011_USERS_NEARBY")
    }

    private fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun hasLocationPermissions(): Boolean {
        val fineLocationResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocationResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both permissions are required: a device that granted only coarse location gets false.
        return fineLocationResult == PackageManager.PERMISSION_GRANTED && coarseLocationResult == PackageManager.PERMISSION_GRANTED
    }
}
