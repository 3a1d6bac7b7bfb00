package com.bratevan.net.models.mappers.main.chat

import com.bratevan.net.models.entities.main.chat.Message
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The message the member just sent, as the server kept it: a text, or a photo when photo is
 * given; it is sent and not read yet. A time the server's format does not parse gives now.
 */
fun createSentMessage(id: Long, text: String?, photo: Message.PhotoParams?, time: String?): Message {
    val date = runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault()).parse(time.orEmpty())?.time }
        .getOrNull() ?: System.currentTimeMillis()
    return Message(
        id = id,
        direction = Message.Direction.Outbox(0, Message.Direction.Outbox.Status.Sent, date),
        type = photo?.let { Message.Type.Photo(it) } ?: Message.Type.Text(text.orEmpty(), false),
        date = date,
    )
}
