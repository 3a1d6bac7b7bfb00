/*
 * Describes the user actions on the complaint screen, which BindingsFactory turns into feature
 * wishes.
 */
package com.bratevan.net.presentation.main.common.complaint

sealed class UIEvent {
    data class ClickReason(val id: Int) : UIEvent()
    data class ChangeMessage(val text: String) : UIEvent()
    data object ClickSend : UIEvent()
    data object ClickRetry : UIEvent()
}
