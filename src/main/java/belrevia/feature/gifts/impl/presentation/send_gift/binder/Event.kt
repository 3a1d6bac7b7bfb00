/*
 * Defines the send-gift screen's UI events and turns each one into the matching RandomGiftStore
 * intent, which the binder then feeds to the store.
 */
package belrevia.feature.gifts.impl.presentation.send_gift.binder

import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore

sealed class Event {
    data class ClickSendButton(val userId: Int) : Event()
    data object ClickBackButton : Event()
    data object ClickCloseButton : Event()
    data object ClickShowDialogButton : Event()
    data class ChangePrivateCheckBox(val isChecked: Boolean) : Event()
    data class ClickGiftItem(val giftId: String) : Event()
}

internal val getIntentMapper: (Event) -> RandomGiftStore.Intent = ::toIntent

/**
 * The when is exhaustive over the sealed Event, so a new subclass won't compile until it is mapped
 * here. The close and show-dialog clicks become Hide and Show.
 */
private fun toIntent(event: Event): RandomGiftStore.Intent {
    return when (event) {
        is Event.ClickSendButton -> RandomGiftStore.Intent.SendGift(event.userId)
        Event.ClickBackButton -> RandomGiftStore.Intent.Back
        Event.ClickCloseButton -> RandomGiftStore.Intent.Hide
        Event.ClickShowDialogButton -> RandomGiftStore.Intent.Show
        is Event.ChangePrivateCheckBox -> RandomGiftStore.Intent.SetPrivate(event.isChecked)
        is Event.ClickGiftItem -> RandomGiftStore.Intent.ChangeGift(event.giftId)
    }
}
