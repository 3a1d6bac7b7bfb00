package com.bratevan.net.models.entities.main.chat

/**
 * One page of a chat, newest first, with the chat's status; hasMore when older messages follow.
 */
data class PortionMessages(val data: PortionData?, val hasMore: Boolean) {
    data class PortionData(val status: ChatStatus?, val items: List<Message>)
}
