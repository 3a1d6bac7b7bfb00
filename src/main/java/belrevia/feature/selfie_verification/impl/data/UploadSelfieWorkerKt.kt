/*
 * Enqueues the selfie upload worker as unique work, passing the uri as input data and also as a
 * tag.
 */
@file:JvmName("UploadSelfieWorkerKt")

package belrevia.feature.selfie_verification.impl.data

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf

fun Context.enqueueUploadSelfie(uri: String) {
    // Runs expedited while quota allows, otherwise falls back to ordinary work.
    val uploadSelfieBuilder = OneTimeWorkRequestBuilder<UploadSelfieWorker>()
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .addTag(uri)

    val request = uploadSelfieBuilder
        .setInputData(
            workDataOf(
                "uri" to uri
            )
        ).build()

    // Under KEEP, a call made while the named work is still pending or running is dropped, so a
    // newer uri waits for nothing and is not uploaded.
    WorkManager.getInstance(this@enqueueUploadSelfie)
        .enqueueUniqueWork(
            "UploadSelfieWorker",
            ExistingWorkPolicy.KEEP,
            request
        ).result.addListener({ onEnqueued() }, Runnable::run)
}

private fun onEnqueued() {
    // nothing to do once the work is enqueued
}
