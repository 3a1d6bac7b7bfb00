package com.bratevan.net.presentation.main.chat

import com.bratevan.net.features.main.chat.attached.ContextMenuItem

/**
 * What a chat menu's item does: one of the chat's menu items, or an action on one message.
 */
sealed class UIEvent {
    class MenuItem internal constructor(internal val item: ContextMenuItem) : UIEvent()
    data class EditMessage(val id: Long, val text: String) : UIEvent()
    data class DeleteMessage(val id: Long) : UIEvent()
    data class CopyMessage(val text: String) : UIEvent()
}
