/*
 * Queues one upload per URI. The URI is the worker's input, its tag and part of the unique work
 * name. With KEEP, a second call for a URI whose work is still pending or running is ignored.
 */
package belrevia.feature.feature_my_photo.impl.presentation

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf

fun Context.enqueueUpload(uri: String): Unit {
  val workData = workDataOf("uri" to uri)
  // If the app's expedited quota is used up, the request runs as ordinary, non-expedited work.
  val myWorkRequest = OneTimeWorkRequest.Builder(UploadMyPhotoWorker::class.java)
      .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
      .addTag(uri)
      .setInputData(workData)
      .build()
  WorkManager.getInstance(this)
      .enqueueUniqueWork("UploadMyPhotoWorker_$uri", ExistingWorkPolicy.KEEP, myWorkRequest)
      .result
      .addListener({
    Unit
  }, Runnable::run)
}
