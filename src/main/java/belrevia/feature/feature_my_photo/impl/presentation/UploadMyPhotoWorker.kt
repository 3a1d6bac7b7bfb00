/*
 * Runs one photo upload in the background as a WorkManager coroutine worker. doWork reads the URI
 * from the input data and tries to promote the work to the foreground with a low-priority ongoing
 * notification. It then passes the URI to the upload data source. When the upload result is a
 * photo, its full-size URI goes to the image cache. Every result that doWork returns is success,
 * so WorkManager does not retry the work.
 */
package belrevia.feature.feature_my_photo.impl.presentation

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.core.utils.push_notifications.PushNotificationChannel
import belrevia.core.utils.push_notifications.createChannel
import belrevia.feature.feature_my_photo.R
import belrevia.feature.feature_my_photo.domain.models.MediaType
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource

class UploadMyPhotoWorker(
  context: Context,
  private val uploadMediaDataSource: UploadMediaDataSource,
  private val imagesCacheRepository: ImagesCacheRepository,
  parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
  private fun createForegroundInfo(): ForegroundInfo {
    val channel = PushNotificationChannel.UploadMedia
    createChannel(applicationContext, channel)
    val notification =
        NotificationCompat.Builder(applicationContext, channel.channelId).apply {
          setContentTitle(applicationContext.getString(R.string.upload_photo_notification_title))
          setTicker(applicationContext.getString(R.string.upload_photo_notification_title))
          setContentText(applicationContext.getString(R.string.upload_photo_notification_text))
          setSmallIcon(R.drawable.ic_upload_notification)
          setPriority(NotificationCompat.PRIORITY_LOW)
          setOngoing(true)
          // Ongoing means the user cannot swipe the notification away during the upload, and
          // onlyAlertOnce keeps it from alerting again if it is posted again.
          setOnlyAlertOnce(true)
        }.build()
    // From API 29 the foreground info also declares the data sync service type; older versions get
    // only the notification id and the notification.
    return if (Build.VERSION.SDK_INT >= 29) {
      ForegroundInfo(51, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    } else {
      ForegroundInfo(51, notification)
    }
  }

  public override suspend fun doWork(): Result {
    val uriString = inputData
        .getString("uri") ?: return Result.success()
    // If the promotion throws, the error is only printed and the upload still runs, without a
    // foreground notification.
    try {
      setForeground(getForegroundInfo())
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    // Loading, network errors and service errors all end the work without caching anything.
    when (val response = uploadMediaDataSource.uploadPhoto(uriString)) {
      ApiResult.Loading -> return Result.success()

      is ApiResult.NetworkError -> return Result.success()

      is ApiResult.ServiceError -> return Result.success()

      is ApiResult.Success -> when (val type = response.data.type) {
        MediaType.Video -> { /* do nothing */ }

        is MediaType.Photo -> imagesCacheRepository.cacheImage(type.fullPhotoUri)
      }
    }
    return Result.success()
  }

  public override suspend fun getForegroundInfo(): ForegroundInfo {
    return createForegroundInfo()
  }
}
