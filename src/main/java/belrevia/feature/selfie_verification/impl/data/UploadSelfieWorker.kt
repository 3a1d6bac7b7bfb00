/*
 * Runs a selfie upload as background work: doWork reads the "uri" input, tries to promote itself
 * to a foreground task with a notification, then collects the data source's uploadSelfie flow to
 * its end. Callers learn the upload's outcome through the data source's shared upload state, not
 * through the worker's Result, since both return statements give success.
 */
package belrevia.feature.selfie_verification.impl.data

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import belrevia.core.utils.push_notifications.PushNotificationChannel
import belrevia.core.utils.push_notifications.createChannel
import belrevia.feature.selfie_verification.R
import belrevia.feature.selfie_verification.api.domain.SelfieVerificationDataSource
import kotlinx.coroutines.flow.collect

class UploadSelfieWorker(
    context: Context,
    private val selfieVerificationDataSource: SelfieVerificationDataSource,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // A missing uri ends the work as a success without uploading, so WorkManager does not
        // retry it.
        val uri = inputData.getString("uri")
            ?: return Result.success()
        // Any failure to promote to foreground is only logged, and the upload still runs, just
        // without the ongoing notification.
        try {
            setForeground(getForegroundInfo())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // collect() with no action just drains the flow; uploadSelfie publishes its own result to
        // the shared state.
        selfieVerificationDataSource.uploadSelfie(uri).collect()
        return Result.success()
    }

    /* Generate [ForegroundInfo] that tells the system that the worker will do a long-running task. */
    override suspend fun getForegroundInfo(): ForegroundInfo =
        applicationContext.run {
            createChannel(this, PushNotificationChannel.UploadMedia)
            NotificationCompat.Builder(applicationContext, PushNotificationChannel.UploadMedia.channelId)
                .setContentTitle(applicationContext.getString(R.string.selfie_upload_notification_title))
                .setTicker(applicationContext.getString(R.string.selfie_upload_notification_title))
                .setContentText(applicationContext.getString(R.string.selfie_upload_notification_text))
                .setSmallIcon(R.drawable.ic_selfie_upload_notification)
                .setPriority(-1)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build()
                .let {
                    // The constructor that declares a foreground service type is used only on API
                    // 29 and above; older versions get the two-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ForegroundInfo(
                            52,
                            it,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                        )
                    } else {
                        ForegroundInfo(
                            52,
                            it
                        )
                    }
                }
        }
}
