package com.bratevan.net.features.main.chat.attached

import belrevia.core.utils.domain.models.profile.OnlineStatus
import com.bratevan.net.features.main.chat.State
import com.bratevan.net.models.entities.main.chat.Message

/**
 * What the chat's actor makes of a wish, a page or a news; the reducer applies each to the state.
 */
sealed class Effect {
    data object Nothing : Effect()
    data object PageLoading : Effect()
    data class Initialized(val restriction: State.Restriction) : Effect()

    /** isEmptyChat: the page is the newest one (it refreshes the list rather than extending it). */
    data class InsertMessagesPortion(val messages: List<Message>, val isLastPortion: Boolean, val isEmptyChat: Boolean) : Effect()
    data class NoMessages(val commonInterests: State.CommonInterestsData?) : Effect()
    data class ChangeAllowSuggestPhrase(val allow: Boolean) : Effect()
    data class ChangeReceivingImageFlag(val isReceiving: Boolean) : Effect()
    data class ChangeReceivingImageMessages(val isReceiving: Boolean, val urls: Map<Int, String>) : Effect()
    data class UpdateMessage(val message: Message, val scrollToLast: Boolean) : Effect()
    data class UpdatePickupLine(val pickupLine: Pair<*, *>) : Effect()
    data class ChangeUserOnlineStatus(val onlineStatus: OnlineStatus) : Effect()
    data object StartTyping : Effect()
    data object StopTyping : Effect()
    data object MessagesRead : Effect()
    data class ProfileLoaded(val name: String?, val photoUrl: String?) : Effect()
    data class FavoriteChanged(val isFavorite: Boolean) : Effect()
    data object MatchingLikes : Effect()
    data object NeedGetLikes : Effect()
    internal data class PublishNews(val news: News) : Effect()
}
