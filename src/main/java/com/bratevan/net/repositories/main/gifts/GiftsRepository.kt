/*
 * Fetches the member's sent or received gifts a page at a time and marks received gifts as read,
 * each as a form POST to the server root whose service and task fields pick the operation. The two
 * list calls differ only in the direction field and share portion. All three calls use
 * onErrorReturn to turn a failed request into a wrapper from ResponseToWrapperHandler.handleError,
 * so subscribers get a value rather than an error signal.
 */
package com.bratevan.net.repositories.main.gifts

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The member's gifts, sent or received, a page at a time, and the received ones marked read.
 */
class GiftsRepository(private val api: GiftsListApiService) {

    fun getSentGifts(limit: Int, page: Int): Observable<EntityWrapper<GiftsPortion>> = portion(api.getGifts(direction = "sent", limit = limit, page = page))

    fun getReceivedGifts(limit: Int, page: Int): Observable<EntityWrapper<GiftsPortion>> = portion(api.getGifts(direction = "received", limit = limit, page = page))

    /**
     * The block given to handle ignores the status body and supplies true as the wrapped value.
     */
    fun markReceivedGiftsAsRead(): Observable<EntityWrapper<Boolean>> =
        api.markReceivedGiftsAsRead().map { ResponseToWrapperHandler.handle(it) { true } }
            .onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    /**
     * The block given to handle passes the parsed portion through unchanged, so gifts and hasMore
     * reach the caller as the server sent them.
     */
    private fun portion(call: Observable<GiftsPortion>): Observable<EntityWrapper<GiftsPortion>> =
        call.map { ResponseToWrapperHandler.handle(it) { portion -> portion } }
            .onErrorReturn { ResponseToWrapperHandler.handleError(it) }
}

/** A page of gifts; hasMore when more pages follow. */
class GiftsPortion : StatusResponseNetwork() {
    /**
     * Gson fills these by name, and since the class has a no-argument constructor, a key missing
     * from the answer keeps its default: an empty list or false.
     */
    @SerializedName("gifts") val gifts: List<Gift> = emptyList()
    @SerializedName("has_more") val hasMore: Boolean = false

    /** One gift: the gift's picture, the other member, whether the receiver has seen it yet. */
    class Gift {
        @SerializedName("id") val id: Int = 0
        @SerializedName("icon_url") val iconUrl: String? = null
        @SerializedName("user_id") val userId: Int = 0
        @SerializedName("name") val name: String? = null
        @SerializedName("is_private") val isPrivate: Boolean = false
        @SerializedName("is_new") val isNew: Boolean = false
    }
}

/**
 * Callers pass only the task's own arguments and Kotlin fills service and task from the defaults,
 * so getGifts(direction = "sent", limit = 20, page = 1) posts service=Gifts, task=GetGiftsList,
 * direction=sent, limit=20, page=1.
 */
interface GiftsListApiService {

    /** direction: "sent" or "received". */
    @FormUrlEncoded
    @POST("/")
    fun getGifts(
        @Field("service") service: String = "Gifts",
        @Field("task") task: String = "GetGiftsList",
        @Field("direction") direction: String,
        @Field("limit") limit: Int,
        @Field("page") page: Int,
    ): Observable<GiftsPortion>

    @FormUrlEncoded
    @POST("/")
    fun markReceivedGiftsAsRead(
        @Field("service") service: String = "Gifts",
        @Field("task") task: String = "MarkReceivedGiftsAsRead",
    ): Observable<StatusResponseNetwork>
}
