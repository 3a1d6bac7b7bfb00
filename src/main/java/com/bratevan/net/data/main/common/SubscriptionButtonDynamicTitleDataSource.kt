package com.bratevan.net.data.main.common

/**
 * Whether the subscription button offers the membership free or paid, as the member's profile says
 * (the legacy member store sets it on each save).
 */
class SubscriptionButtonDynamicTitleDataSource {
    var buttonType: ButtonType = ButtonType.Paid
        private set

    fun setButtonType(type: ButtonType) {
        buttonType = type
    }

    sealed class ButtonType {
        object Free : ButtonType()
        object Paid : ButtonType()
    }
}
