/*
 * Turns the chat status returned with a page into the effects that set the chat's restriction, and
 * for the read-only statuses also the page itself. Most statuses yield one Initialized effect with
 * the matching restriction and the status message. Full access yields nothing, and a suggest-send
 * status first enables suggested phrases.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import com.bratevan.net.features.main.chat.attached.Effect.ChangeAllowSuggestPhrase
import com.bratevan.net.features.main.chat.attached.Effect.Initialized
import com.bratevan.net.features.main.chat.attached.Effect.InsertMessagesPortion
import com.bratevan.net.models.entities.main.chat.ChatStatus
import com.bratevan.net.models.entities.main.chat.Message
import io.reactivex.Observable

/**
 * Only the two read-only branches read portion, lastMessageId and availableNextPortion; every
 * other branch ignores them.
 */
fun ChatStatus?.mapStatusToEffects(
    portion: List<Message>?,
    lastMessageId: Int?,
    availableNextPortion: Boolean?
): Observable<Effect> {
    return when (this) {
        is ChatStatus.FullAccess -> {
            // No Initialized is emitted, so the restriction and the page-loading flag stay as the
            // reducer last set them.
            Observable.empty()
        }
        is ChatStatus.LimitReached -> {
            val state = State.Restriction.ClosedLimitReached(this.message)
            Observable.just(Initialized(state))
        }
        is ChatStatus.NeedConfirmEmail -> {
            val state = State.Restriction.ClosedRequiredEmailVerification(this.message)
            Observable.just(Initialized(state))
        }
        is ChatStatus.OnlyRead -> {
            mutableListOf<Effect>().apply {
                val state = State.Restriction.ReadOnly(this@mapStatusToEffects.message)
                add(Initialized(state))

                if (portion != null) {
                    // Without a portion, only the restriction is emitted. Only an explicit false
                    // ends the chat, so a null availableNextPortion counts as more pages
                    // available. A null lastMessageId marks the chat as empty, which makes the
                    // reducer merge the portion by id instead of appending it.
                    val endOfChat = availableNextPortion == false
                    val isChatEmpty = lastMessageId == null
                    add(
                        InsertMessagesPortion(
                            messages = portion,
                            isLastPortion = endOfChat,
                            isEmptyChat = isChatEmpty
                        )
                    )
                }
            }.let { Observable.fromIterable(it) }
        }
        is ChatStatus.OnlyReadWithBuy -> {
            mutableListOf<Effect>().apply {
                // Carries no status message, unlike the plain read-only case; the page is handled
                // the same way.
                add(Initialized(State.Restriction.ReadOnlyRequiredSubscription))

                if (portion != null) {
                    val endOfChat = availableNextPortion == false
                    val isChatEmpty = lastMessageId == null
                    add(
                        InsertMessagesPortion(
                            messages = portion,
                            isLastPortion = endOfChat,
                            isEmptyChat = isChatEmpty
                        )
                    )
                }
            }.let { Observable.fromIterable(it) }
        }
        is ChatStatus.OutsideSearchGenderFilter -> {
            val state = State.Restriction.ClosedFilter(this.message)
            Observable.just(Initialized(state))
        }
        is ChatStatus.OutsideSearchPhotoFilter -> {
            val state = State.Restriction.ClosedFilterWithAddPhoto(this.message)
            Observable.just(Initialized(state))
        }
        is ChatStatus.OutsideSearchFilterWithSendGift -> {
            val state = State.Restriction.ClosedWithAbilitySendGift(this.message)
            Observable.just(Initialized(state))
        }
        is ChatStatus.RequiredSubscription -> {
            val state = State.Restriction.ClosedRequiredSubscription(this.message)
            Observable.just(Initialized(state))
        }
        is ChatStatus.ChatForCoins -> {
            val state = State.Restriction.ChatForCoins(this.message, this.hasEnoughCoins, this.price)
            Observable.just(Initialized(state))
        }
        is ChatStatus.SuggestSend -> {
            // ChangeAllowSuggestPhrase comes before Initialized, so the flag is already set in
            // state when the restriction appears.
            Observable.just(
                ChangeAllowSuggestPhrase(true),
                Initialized(State.Restriction.ClosedAvailalbeOnlySuggestSend(this.message))
            )
        }
        is ChatStatus.YouAreBlocked -> {
            val state = State.Restriction.ClosedBlocked(this.message)
            Observable.just(Initialized(state))
        }
        is ChatStatus.Other,
        null -> {
            // A null status falls into the same branch and gets Other with an empty message.
            val state = State.Restriction.Other((this as ChatStatus.Other?)?.message ?: "")
            Observable.just(Initialized(state))
        }
    }
}
