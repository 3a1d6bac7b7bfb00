package belrevia.core.utils.push_notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * The app's notification channels: their ids and the importance they are made with.
 */
enum class PushNotificationChannel(val channelId: String, val channelName: String, val importance: Int) {
    /** The foreground notification of a photo or selfie upload. */
    UploadMedia("upload_media", "Uploads", NotificationManager.IMPORTANCE_LOW),
}

/** Makes [channel] on API 26+, where a notification needs its channel; making it again changes nothing. */
fun createChannel(context: Context, channel: PushNotificationChannel) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(channel.channelId, channel.channelName, channel.importance))
    }
}
