package com.bratevan.net.models.entities.main.chat

/**
 * What the server lets the signed-in member do in a chat; message is the server's text for it.
 */
sealed class ChatStatus {
    data object FullAccess : ChatStatus()
    data class LimitReached(val message: String) : ChatStatus()
    data class NeedConfirmEmail(val message: String) : ChatStatus()
    data class OnlyRead(val message: String) : ChatStatus()
    data object OnlyReadWithBuy : ChatStatus()
    data class OutsideSearchGenderFilter(val message: String) : ChatStatus()
    data class OutsideSearchPhotoFilter(val message: String) : ChatStatus()
    data class OutsideSearchFilterWithSendGift(val message: String) : ChatStatus()
    data class RequiredSubscription(val message: String) : ChatStatus()
    /** rewardedBlockId: the ad unit of a rewarded video that may open the chat instead. */
    data class ChatForCoins(val message: String, val hasEnoughCoins: Boolean, val price: Int, val rewardedBlockId: String? = null) : ChatStatus()
    data class SuggestSend(val message: String) : ChatStatus()
    data class YouAreBlocked(val message: String) : ChatStatus()
    data class Other(val message: String) : ChatStatus()
}
