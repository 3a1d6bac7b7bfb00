package com.bratevan.net.models.network.main.chat

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

/** The answer to Messages/SendMessage: the message as kept, and the bot's answer if any. */
class SendMessageResultNetwork : StatusResponseNetwork() {
    @SerializedName("message_id") val messageId: Long = 0
    @SerializedName("message_text") val messageText: String? = null
    @SerializedName("message_time") val messageTime: String? = null
    @SerializedName("bot_answer") val botAnswer: MessageNetwork? = null
}
