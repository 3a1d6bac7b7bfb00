package com.bratevan.net.features.main.chat

import com.bratevan.net.models.entities.main.chat.Message

fun List<Message>.mergeMessages(newMessages: List<Message>): List<Message> {
    // messages with a known id replace the existing ones, the rest are prepended

    val updatedMessages = newMessages.reversed()
    val messages = mutableListOf<Message>().apply { addAll(this@mergeMessages) }

    updatedMessages.forEach { updatedMessage ->
        val existedMessagePosition = messages.indexOfFirst { it.id == updatedMessage.id }
        if (existedMessagePosition < 0) {
            messages.add(0, updatedMessage)
        } else {
            messages[existedMessagePosition] = updatedMessage
        }
    }

    return messages
}

fun Iterable<Message>.removeMessagesByDate(
    messageDate: Long
): ArrayList<Message> {
    return ArrayList<Message>().apply {
        addAll(this@removeMessagesByDate)
        // Every message with that date is removed, not just the first.
        removeAll { it.date == messageDate }
    }
}

fun Iterable<Message>.replaceMessageById(updatedMessage: Message): List<Message> {
    return map { currentMessage ->
        if (currentMessage.date == updatedMessage.date) {
            updatedMessage
        } else {
            currentMessage
        }
    }
}

fun Iterable<Message>.replaceMessageByDate(
    messageDate: Long,
    updatedMessage: Message
): List<Message> {
    return map { currentMessage ->
        if (currentMessage.date == messageDate) {
            updatedMessage
        } else {
            currentMessage
        }
    }
}

fun Iterable<Message>.applyPhotoUrls(
    isBlurred: Boolean,
    urlsByKeys: Map<String, String?>
): List<Message> =
    this.map { message ->
        val type = message.type

        // Only inbox photo messages are rewritten. Everything else is returned as is.
        if (type !is Message.Type.Photo
            || message.direction !is Message.Direction.Inbox
        ) {
            return@map message
        }

        // A missing key or a null url leaves the message unchanged, so isBlurred is not applied to
        // it either.
        urlsByKeys[message.key]?.let { url ->
            message.copy(
                type = type.copy(
                    type.params.copy(
                        url = url,
                        isBlurred = isBlurred,
                    )
                )
            )
        } ?: message
    }
