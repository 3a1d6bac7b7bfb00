/*
 * Declares the chat's server calls for Retrofit. Each call posts to the root path, and its
 * defaulted service and task fields pick the operation, so callers pass only member or message ids
 * and content. Every call except sendMediaMessage is form-encoded and answers an Observable.
 * sendMediaMessage is multipart and answers a Single, which ChatMediaUploadWorker waits on with
 * blockingGet. A text send and a media upload both answer a SendMessageResultNetwork.
 */
package com.bratevan.net.data.main.chat

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.bratevan.net.models.entities.main.chat.CommonInterests
import com.bratevan.net.models.network.main.chat.GetMessagesResultNetwork
import com.bratevan.net.models.network.main.chat.PickupLineNetwork
import com.bratevan.net.models.network.main.chat.SendMessageResultNetwork
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The chat's calls (service Messages). getMessages pages back in time: newerMessages is the
 * oldest message id loaded so far (null for the newest page).
 */
interface ChatApiService {

    /**
     * limit caps how many messages one page returns. Retrofit leaves a null newerMessages out of
     * the form, so the request carries no last_message_id.
     */
    @FormUrlEncoded
    @POST("/")
    fun getMessages(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "GetMessages",
        @Field("user_id") userId: Int,
        @Field("last_message_id") newerMessages: Int?,
        @Field("limit") limit: Int,
    ): Observable<GetMessagesResultNetwork>

    /** A text, or the id of a suggested pickup line. */
    @FormUrlEncoded
    @POST("/")
    fun sendMessage(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "SendMessage",
        @Field("user_id") userId: Int,
        @Field("message") text: String? = null,
        @Field("pickup_line") pickupLine: Int? = null,
    ): Observable<SendMessageResultNetwork>

    /**
     * The message is named by its id alone, with no member id. The answer carries only a status.
     */
    @FormUrlEncoded
    @POST("/")
    fun editMessage(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "EditMessage",
        @Field("message_id") messageId: Int,
        @Field("message") messageText: String,
    ): Observable<StatusResponseNetwork>

    /**
     * Like editMessage, it is addressed only by message id and answers a bare status.
     */
    @FormUrlEncoded
    @POST("/")
    fun deleteMessage(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "DeleteMessage",
        @Field("message_id") messageId: Int,
    ): Observable<StatusResponseNetwork>

    /**
     * Marks the whole conversation with userId as read in one call, not message by message.
     */
    @FormUrlEncoded
    @POST("/")
    fun markMessagesAsRead(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "MarkMessagesAsRead",
        @Field("user_id") userId: Int,
    ): Observable<StatusResponseNetwork>

    /**
     * Asks for a line suggested to open the chat with userId. sendMessage can then send a pickup
     * line by its id instead of a text.
     */
    @FormUrlEncoded
    @POST("/")
    fun getPickupLine(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "GetPickupLine",
        @Field("user_id") userId: Int,
    ): Observable<PickupLineNetwork>

    /**
     * The answer is parsed straight into the entity type CommonInterests, not into a network model
     * as the other calls are.
     */
    @FormUrlEncoded
    @POST("/")
    fun getCommonInterests(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "GetCommonInterests",
        @Field("user_id") userId: Int,
    ): Observable<CommonInterests>

    /** answer: 1 to receive the member's photos unblurred, 0 to have them blurred. */
    @FormUrlEncoded
    @POST("/")
    fun changeReceivingImageAllowing(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "ChangeReceivingImages",
        @Field("user_id") userId: Int,
        @Field("answer") answer: Int,
    ): Observable<StatusResponseNetwork>

    /**
     * Paired with stopTyping: this call reports that the signed-in member began typing to userId,
     * and the other reports that they stopped.
     */
    @FormUrlEncoded
    @POST("/")
    fun startTyping(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "StartTyping",
        @Field("user_id") userId: Int,
    ): Observable<StatusResponseNetwork>

    @FormUrlEncoded
    @POST("/")
    fun stopTyping(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "StopTyping",
        @Field("user_id") userId: Int,
    ): Observable<StatusResponseNetwork>

    /** A photo (mediaType "image_media") or voice ("voice_media") message: the file itself. */
    @Multipart
    @POST("/")
    fun sendMediaMessage(
        @Part("service") service: RequestBody = "Messages".toRequestBody(),
        @Part("task") task: RequestBody = "SendMediaMessage".toRequestBody(),
        @Part("user_id") userId: RequestBody,
        @Part("media_type") mediaType: RequestBody,
        @Part file: MultipartBody.Part,
    ): Single<SendMessageResultNetwork>
}
