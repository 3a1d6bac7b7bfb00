package com.bratevan.net.presentation.main.guests

/** What the guests screen's user does. */
sealed class UIEvent {
    data object Refresh : UIEvent()
    data class ClickGuest(val id: Int) : UIEvent()
}
