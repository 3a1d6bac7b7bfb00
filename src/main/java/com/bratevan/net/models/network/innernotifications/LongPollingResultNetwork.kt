package com.bratevan.net.models.network.innernotifications

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.bratevan.net.models.network.main.chat.MessageNetwork
import com.google.gson.annotations.SerializedName

/**
 * The long poll's answer (LongPolling/GetEvents): the events after the last id the app passed and
 * the id to pass next.
 */
class LongPollingResultNetwork : StatusResponseNetwork() {
    @SerializedName("last_id") val lastId: Long? = null
    @SerializedName("events") val events: List<EventNetwork>? = null

    /**
     * type: "new_message" (with the message and the count of the member's unread messages),
     * "messages_read" or "typing"; the member it came from.
     */
    class EventNetwork {
        @SerializedName("type") val type: String? = null
        @SerializedName("user_id") val userId: Int? = null
        @SerializedName("name") val name: String? = null
        @SerializedName("gender") val gender: Int? = null
        @SerializedName("photo_url") val photoUrl: String? = null
        @SerializedName("message") val message: MessageNetwork? = null
        @SerializedName("unread") val unread: Int? = null
    }
}
