/*
 * Holds the chat screen's immutable state: the partner, the loaded messages, paging flags, typing
 * and online status, and the restriction that decides what the member may do. Changes come as
 * copies of the data class. Most read-only and closed restrictions carry a message string.
 */
package com.bratevan.net.features.main.chat

import belrevia.core.utils.domain.models.profile.OnlineStatus
import com.bratevan.net.models.entities.main.chat.Message

/**
 * The chat with userId. restriction is null until the first page is loaded; then it says what the
 * member may do (WithNoRestriction and WithoutRecordVoice let the member write).
 */
data class State(
    val userId: Int,
    val name: String?,
    val photoUrl: String?,
    val messageList: MessageList = MessageList(),
    val restriction: Restriction? = null,
    val isLoadingPage: Boolean = false,
    val isLastPortion: Boolean = false,
    val commonInterests: CommonInterestsData? = null,
    val isTyping: Boolean = false,
    val onlineStatus: OnlineStatus? = null,
    val allowSuggestPhrase: Boolean = false,
    val isReceivingImages: Boolean = true,
    val isFavorite: Boolean = false,
) {
    /** The messages, newest first. */
    data class MessageList(val items: List<Message> = emptyList())

    /**
     * Filled from a CommonInterests result in CommonInterestsToEffects. sharedCount is taken as
     * given and is not counted from interests.
     */
    data class CommonInterestsData(val interests: List<String>, val sharedCount: Int)

    /**
     * Sealed, so a when over it must handle each case. A failed page load yields UserError or
     * NetworkError in PortionMessagesToEffects, and a FullAccess load yields WithNoRestriction or
     * WithoutRecordVoice.
     */
    sealed class Restriction {
        data object WithNoRestriction : Restriction()
        data object WithoutRecordVoice : Restriction()
        data class ReadOnly(val message: String) : Restriction()
        data object ReadOnlyRequiredSubscription : Restriction()
        data class ClosedLimitReached(val message: String) : Restriction()
        data class ClosedRequiredEmailVerification(val message: String) : Restriction()
        data class ClosedFilter(val message: String) : Restriction()
        data class ClosedFilterWithAddPhoto(val message: String) : Restriction()
        data class ClosedWithAbilitySendGift(val message: String) : Restriction()
        data class ClosedRequiredSubscription(val message: String) : Restriction()
        /**
         * hasEnoughCoins and price travel with the message, but canWrite is still false for this
         * case.
         */
        data class ChatForCoins(val message: String, val hasEnoughCoins: Boolean, val price: Int) : Restriction()
        data class ClosedAvailalbeOnlySuggestSend(val message: String) : Restriction()
        data class ClosedBlocked(val message: String) : Restriction()
        data class Other(val message: String) : Restriction()
        data class UserError(val message: String) : Restriction()
        data object NetworkError : Restriction()

        /** Whether the member may write (and read all pages). */
        val canWrite: Boolean
            get() = this == WithNoRestriction || this == WithoutRecordVoice
    }
}
