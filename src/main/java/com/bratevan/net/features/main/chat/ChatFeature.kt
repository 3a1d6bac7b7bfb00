/*
 * Wires the chat's MVICore feature: the bootstrapper, wishes and this member's global news become
 * actions, ChatActor turns them into effects, the private reduce folds each effect into State, and
 * newsPublisher derives one-off news from some effects. The file also holds message-list helpers
 * that merge, remove, replace and update photos by id, date or key.
 */
package com.bratevan.net.features.main.chat

import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import com.badoo.mvicore.feature.BaseFeature
import com.bratevan.net.data.main.chat.ChatRepositoryImpl
import com.bratevan.net.features.main.chat.attached.ContextMenuItem
import com.bratevan.net.features.main.chat.attached.Effect
import com.bratevan.net.features.main.chat.attached.News
import com.bratevan.net.features.main.common.UserInitialType
import com.bratevan.net.models.entities.main.chat.Message
import belrevia.feature.like_or_not.api.domain.LikeOrNotRepository
import io.reactivex.Observable

/**
 * The chat with one member: its pages (older on demand), sending, editing and deleting, typing,
 * read marks, the member's online status and the chat's menu; the app's news about this member
 * (a message received, read, typing) reach it through the repository's news receiver.
 */
internal class ChatFeature(
    userInitialType: UserInitialType,
    repository: ChatRepositoryImpl,
    likeOrNotRepository: LikeOrNotRepository,
    globalNewsDataSource: GlobalNewsDataSource,
) : BaseFeature<Wish, Action, Effect, State, News>(
    initialState = (userInitialType as? UserInitialType.Data)?.userInfo.let {
        /**
         * let runs even when the cast or userInfo gives null; name and photo then stay null and
         * isFavorite is false, while userId is read from any initial type.
         */
        State(userInitialType.userId, it?.name, it?.thumbPhotoUrl, isFavorite = it?.isFavorite == true)
    },
    bootstrapper = {
        Observable.merge(
            Observable.just(Action.Init),
            repository.getGlobalNewsReceiverFabric()(userInitialType.userId).map { Action.GlobalNews(it) },
        )
    },
    wishToAction = { Action.Execute(it) },
    actor = ChatActor(repository, likeOrNotRepository, globalNewsDataSource),
    reducer = { state, effect -> state.reduce(effect) },
    newsPublisher = { _, effect, _ ->
        when (effect) {
            is Effect.PublishNews -> effect.news
            // Only these effects publish news; an UpdateMessage asks to scroll only when its
            // scrollToLast flag is set, and all other effects publish nothing.
            Effect.MatchingLikes -> News.ShowCongratulationInChat
            Effect.NeedGetLikes -> News.ShowUnlockLikes
            is Effect.UpdateMessage -> if (effect.scrollToLast) News.ScrollToLastMessage else null
            else -> null
        }
    },
)

/** What the chat screen asks of the chat. */
sealed class Wish {
    data object LoadOlder : Wish()
    data class SendMessage(val text: String) : Wish()
    data class EditMessage(val id: Long, val text: String) : Wish()
    data class DeleteMessage(val id: Long) : Wish()
    data object Typing : Wish()
    data object ShowContextMenu : Wish()
    data class ContextMenuClick internal constructor(internal val item: ContextMenuItem) : Wish()
    data object OpenChatForCoins : Wish()

    /** The rewarded video was watched to the end: the server may have opened the chat. */
    data object RewardedVideoWatched : Wish()
}

/** What the chat runs: its start, a wish, and a news of the app about this member. */
sealed class Action {
    data object Init : Action()
    data class Execute(val wish: Wish) : Action()
    data class GlobalNews(val news: Any) : Action()
}

/**
 * Pure state transition; unlisted effects return the state unchanged. A portion flagged
 * isEmptyChat is merged by id, and isLastPortion is kept if items already exist. Otherwise the
 * portion is appended after dropping ids already present, e.g. items [1, 2] plus portion [2, 3]
 * give [1, 2, 3]. Common interests are cleared once any message arrives.
 */
private fun State.reduce(effect: Effect): State = when (effect) {
    Effect.PageLoading -> copy(isLoadingPage = true)
    is Effect.Initialized -> copy(restriction = effect.restriction, isLoadingPage = false)
    is Effect.InsertMessagesPortion -> copy(
        messageList = State.MessageList(
            if (effect.isEmptyChat) messageList.items.mergeMessages(effect.messages)
            else messageList.items + effect.messages.filter { new -> messageList.items.none { it.id == new.id } }
        ),
        isLastPortion = if (effect.isEmptyChat && messageList.items.isNotEmpty()) isLastPortion else effect.isLastPortion,
        commonInterests = if (effect.messages.isEmpty()) commonInterests else null,
    )
    is Effect.NoMessages -> copy(commonInterests = effect.commonInterests, isLastPortion = true, isLoadingPage = false)
    is Effect.ChangeAllowSuggestPhrase -> copy(allowSuggestPhrase = effect.allow)
    is Effect.ChangeReceivingImageFlag -> copy(isReceivingImages = effect.isReceiving)
    is Effect.ChangeReceivingImageMessages -> copy(
        isReceivingImages = effect.isReceiving,
        messageList = State.MessageList(
            messageList.items.applyPhotoUrls(!effect.isReceiving, effect.urls.mapKeys { it.key.toString() })
        ),
    )
    is Effect.UpdateMessage -> copy(
        messageList = State.MessageList(messageList.items.mergeMessages(listOf(effect.message))),
        commonInterests = null,
    )
    is Effect.ChangeUserOnlineStatus -> copy(onlineStatus = effect.onlineStatus)
    Effect.StartTyping -> copy(isTyping = true)
    Effect.StopTyping -> copy(isTyping = false)
    // Marks every outgoing message as Read in one pass; incoming messages are left as they are.
    Effect.MessagesRead -> copy(messageList = State.MessageList(messageList.items.map { message ->
        (message.direction as? Message.Direction.Outbox)?.let {
            message.copy(direction = it.copy(status = Message.Direction.Outbox.Status.Read))
        } ?: message
    }))
    is Effect.FavoriteChanged -> copy(isFavorite = effect.isFavorite)
    is Effect.ProfileLoaded -> copy(name = effect.name, photoUrl = effect.photoUrl)
    else -> this
}


fun List<Message>.mergeMessages(newMessages: List<Message>): List<Message> {
    // messages with a known id replace the existing ones, the rest are prepended

    val updatedMessages = newMessages.reversed()
    // Works on a copy, so the receiver list is never changed.
    val messages = mutableListOf<Message>().apply { addAll(this@mergeMessages) }

    // Walking the new messages backwards keeps their order when prepended: existing [C] with new
    // [A, B] adds B, then A, at index 0, giving [A, B, C]. If two new messages share an id, the
    // one earlier in newMessages wins, because it is processed last and replaces the other.
    updatedMessages.forEach { updatedMessage ->
        val existedMessagePosition = messages.indexOfFirst { it.id == updatedMessage.id }
        if (existedMessagePosition < 0) {
            messages.add(0, updatedMessage)
        } else {
            // Only the first existing message with that id is replaced; later duplicates in the
            // list stay.
            messages[existedMessagePosition] = updatedMessage
        }
    }

    return messages
}

/**
 * Returns a new list without every message whose date equals messageDate; with no match it is an
 * equal copy.
 */
fun Iterable<Message>.removeMessagesByDate(
    messageDate: Long
): ArrayList<Message> {
    return ArrayList<Message>().apply {
        addAll(this@removeMessagesByDate)
        removeAll { it.date == messageDate }
    }
}

/**
 * Replaces every message with the same id and keeps positions; with no match the result equals the
 * input.
 */
fun Iterable<Message>.replaceMessageById(updatedMessage: Message): List<Message> {
    return map { currentMessage ->
        if (currentMessage.id == updatedMessage.id) {
            updatedMessage
        } else {
            currentMessage
        }
    }
}

/**
 * Matches on date instead of id, so all messages sharing that date become the one updated message.
 */
fun Iterable<Message>.replaceMessageByDate(
    messageDate: Long,
    updatedMessage: Message
): List<Message> {
    return map { currentMessage ->
        if (currentMessage.date == messageDate) {
            updatedMessage
        } else {
            currentMessage
        }
    }
}

/**
 * Only inbound photo messages whose key maps to a non-null url get that url and the blur flag. The
 * reducer passes isBlurred as the inverse of the receiving flag, so switching reception off blurs
 * them.
 */
fun Iterable<Message>.applyPhotoUrls(
    isBlurred: Boolean,
    urlsByKeys: Map<String, String?>
): List<Message> =
    this.map { message ->
        val type = message.type

        if (type !is Message.Type.Photo
            || message.direction !is Message.Direction.Inbox
        ) {
            return@map message
        }

        urlsByKeys[message.key]?.let { url ->
            message.copy(
                type = type.copy(
                    type.params.copy(
                        url = url,
                        isBlurred = isBlurred,
                    )
                )
            )
        } ?: message
    }
