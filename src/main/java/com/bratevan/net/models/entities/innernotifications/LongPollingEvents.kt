package com.bratevan.net.models.entities.innernotifications

import com.bratevan.net.models.entities.main.chat.Message

/**
 * One long poll's answer: its events and the id the next poll passes.
 */
data class LongPollingEvents(val lastId: Long, val events: List<Event>) {

    sealed class Event {
        /**
         * A member wrote to the signed-in member: who (name, gender, photo), the message, and how
         * many of the member's messages are unread now.
         */
        data class NewMessage(
            val userId: Int,
            val name: String,
            val genderType: GenderType,
            val photoUrl: String,
            val message: Message,
            val unreadCount: Int,
        ) : Event()

        /** The member read the signed-in member's messages. */
        data class MessagesRead(val userId: Int) : Event()

        data class Typing(val userId: Int) : Event()
    }
}
