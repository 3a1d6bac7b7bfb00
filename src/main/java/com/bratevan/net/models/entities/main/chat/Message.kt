package com.bratevan.net.models.entities.main.chat

/**
 * One chat message. id is the server's message id; date is when it was sent (epoch ms), which
 * also tells a message apart in the list.
 */
data class Message(
    val id: Long,
    val direction: Direction,
    val type: Type,
    val date: Long,
) {
    /** The id that the chat's image URLs take. */
    val photoId: Int
        get() = id.toInt()

    /** The key of the message's photo URL in a URL map. */
    val key: String
        get() = id.toString()

    sealed class Direction {
        data class Inbox(val senderId: Int) : Direction()

        /** timestamp: until when the message may be edited (epoch ms). */
        data class Outbox(val recipientId: Int, val status: Status, val timestamp: Long) : Direction() {
            enum class Status { Sent, Read }
        }
    }

    /** url is the thumbnail shown, blurred when isBlurred; fullUrl opens it whole. */
    data class PhotoParams(
        val url: String,
        val isBlurred: Boolean,
        val fullUrl: String,
        val isBlocked: Boolean = false,
        val width: Int = 0,
        val height: Int = 0,
    )

    sealed class Type {
        data class Text(val text: String, val isEdit: Boolean) : Type()

        data class Photo(val params: PhotoParams) : Type() {
            val photo: PhotoParams
                get() = params
        }

        data class Voice(val file: String, val duration: Int) : Type()

        data object Deleted : Type()
    }
}
