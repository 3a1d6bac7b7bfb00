package com.bratevan.net.models.mappers.innernotifications

import com.bratevan.net.models.entities.innernotifications.GenderType
import com.bratevan.net.models.entities.innernotifications.LongPollingEvents
import com.bratevan.net.models.mappers.chat.MessageMapper
import com.bratevan.net.models.network.innernotifications.LongPollingResultNetwork

/**
 * The long poll's answer to LongPollingEvents; an event of a type the app does not know is left
 * out. Without a last id the answer keeps [lastId], the one the poll passed.
 */
class InnerNotificationsMapper(private val messageMapper: MessageMapper) {

    fun map(network: LongPollingResultNetwork, lastId: Long): LongPollingEvents = LongPollingEvents(
        lastId = network.lastId ?: lastId,
        events = network.events.orEmpty().mapNotNull { event ->
            val userId = event.userId ?: return@mapNotNull null
            when (event.type) {
                "new_message" -> event.message?.let(messageMapper::map)?.let {
                    LongPollingEvents.Event.NewMessage(
                        userId = userId,
                        name = event.name.orEmpty(),
                        genderType = if (event.gender == 2) GenderType.Female else GenderType.Male,
                        photoUrl = event.photoUrl.orEmpty(),
                        message = it,
                        unreadCount = event.unread ?: 0,
                    )
                }
                "messages_read" -> LongPollingEvents.Event.MessagesRead(userId)
                "typing" -> LongPollingEvents.Event.Typing(userId)
                else -> null
            }
        }
    )
}
