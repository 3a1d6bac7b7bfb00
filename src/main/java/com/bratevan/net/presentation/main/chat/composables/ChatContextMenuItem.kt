/*
 * Pairs a menu label with the UIEvent its row sends when tapped.
 */
package com.bratevan.net.presentation.main.chat.composables

import com.bratevan.net.presentation.main.chat.UIEvent

data class ChatContextMenuItem(
    val title: String,
    val clickAction: UIEvent
)
