/*
 * Closed set of events for the chat feature's receiver to act on: data objects signal an action
 * that needs no data, while data classes carry the values the receiver needs, such as profile
 * fields, image URLs, texts or an ad block id. Because News is sealed, an exhaustive when over it
 * must name every subtype, so adding one breaks each such handler until it is handled.
 */
package com.bratevan.net.features.main.chat.attached

import belrevia.core.utils.domain.models.Gender

internal sealed class News {
    data object OpenGallery : News()
    data object TakePhoto : News()

    data class ShowProfileScreen(val userId: Int,
                                 val name: String,
                                 val age: Int,
                                 val gender: Gender,
                                 val thumbPhotoUrl: String,
                                 val photoUrl: String) : News()

    /**
     * Pairs the message's date with the menu entries to offer, each a ContextMenuItem.
     */
    data class ShowMessageContextMenu(val date: Long, val menuItems: List<ContextMenuItem>) : News()

    data object NetworkErrorPopup : News()
    data class ServiceErrorPopup(val message: String) : News()

    data class CopyUserIdToClipboard(val userId: Int) : News()

    data class ShowFullscreenImage(val thumbUrl: String, val url: String) : News()
    data class CopyMessageText(val text: String) : News()
    data class ShowMessage(val text: String) : News()

    data object ScrollToLastMessage : News()
    /**
     * Unlike the profile and report events, the thumbnail URL and photo list here are nullable, so
     * the receiver must handle their absence.
     */
    data class ShowGiftStoreScreen(val userId: Int,
                                   val name: String,
                                   val gender: Gender,
                                   val photoThumbUrl: String?,
                                   val photos: List<String>?) : News()

    data class ShowReportScreen(val userId: Int,
                                val name: String,
                                val age: Int,
                                val gender: Gender,
                                val photoUrl: String,
                                val location: String) : News()

    data object ShowVoiceRecordHint : News()

    data object NavigateToSubscriptionStoreScreen : News()

    data object ShowUnlockLikes : News()

    data object ShowCongratulationInChat : News()

    data object GetCoins : News()
    data object NavigateToMyPhotosScreen : News()
    data object NavigateToBack : News()
    data object TurnOnPushNotify : News()

    /** A rewarded video of the ad unit blockId may open the chat: load it. */
    data class PreloadRewardedVideo(val blockId: String) : News()
}
