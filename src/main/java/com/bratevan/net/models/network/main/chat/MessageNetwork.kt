package com.bratevan.net.models.network.main.chat

import com.google.gson.annotations.SerializedName

/** A message as the server sends it (Messages/GetMessages, the bot's answer of SendMessage). */
class MessageNetwork {
    @SerializedName("id") val id: Long? = null
    @SerializedName("sender_id") val senderId: Int? = null
    @SerializedName("recipient_id") val recipientId: Int? = null
    @SerializedName("viewed") val viewed: Int? = null
    @SerializedName("spent_seconds") val spentSeconds: Int? = null
    @SerializedName("date") val date: String? = null
    /** "edit" or "delete" when the message was edited or deleted. */
    @SerializedName("action") val action: String? = null
    @SerializedName("media_type") val mediaType: String? = null
    @SerializedName("text") val text: String? = null
    @SerializedName("image") val image: Image? = null

    class Image {
        @SerializedName("status") val status: String? = null
        @SerializedName("privacy") val privacy: Int? = null
        @SerializedName("width") val width: Int? = null
        @SerializedName("height") val height: Int? = null
        @SerializedName("thumb_width") val thumbWidth: Int? = null
        @SerializedName("thumb_height") val thumbHeight: Int? = null
    }
}
