/*
 * Runs the upload synchronously inside Worker.doWork on WorkManager's background thread, so the Rx
 * Single is awaited with blockingGet rather than subscribed. The two concrete workers differ only
 * in the media type they send and the input key that holds the file path.
 */
package com.bratevan.net.data.main.chat

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.data.common.globalnews.UploadMediaMessageNews
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Sends the file at input "path" (an image's "absolute_path") to member "user_id" as a chat
 * message of mediaType; the chat learns of it by UploadMediaMessageNews. A refused or failed
 * upload fails the work.
 */
abstract class ChatMediaUploadWorker(
    context: Context,
    params: WorkerParameters,
    private val mediaType: String,
    private val pathKey: String,
) : Worker(context, params) {

    override fun doWork(): Result {
        // A missing user_id reads as 0 and is still sent.
        val userId = inputData.getInt("user_id", 0)
        val file = File(inputData.getString(pathKey) ?: return Result.failure())
        val component = BrateVanApplication.getAppComponent()
        val api = component.coreNetworkApi().alternateRetrofit().create(ChatApiService::class.java)
        // runCatching turns any network or parsing exception into null. The check below then
        // treats null like an answer the server refused.
        val answer = runCatching {
            api.sendMediaMessage(
                userId = userId.toString().toRequestBody(),
                mediaType = mediaType.toRequestBody(),
                file = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody()),
            ).blockingGet()
        }.getOrNull()
        if (answer?.isSuccess != true) return Result.failure()
        // The news is sent only after the server has accepted the file.
        component.globalNewsDataSource().sendNews(UploadMediaMessageNews(userId))
        return Result.success()
    }
}

class ChatImageUploadWorker(context: Context, params: WorkerParameters) :
    ChatMediaUploadWorker(context, params, "image_media", "absolute_path")

class ChatVoiceUploadWorker(context: Context, params: WorkerParameters) :
    ChatMediaUploadWorker(context, params, "voice_media", "path")
