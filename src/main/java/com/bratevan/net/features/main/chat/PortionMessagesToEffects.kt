/*
 * Maps a loaded portion of chat messages to the ordered effects the chat needs. invoke chooses the
 * branch from the result. With full access, the work goes through emitPortionEffects. Other
 * statuses are passed to handleChatStatus. A user error becomes a UserError restriction with its
 * message, and any other failure becomes a NetworkError restriction.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import com.bratevan.net.models.entities.main.chat.ChatStatus
import com.bratevan.net.models.entities.main.chat.Message
import com.bratevan.net.models.entities.main.chat.PortionMessages
import belrevia.core.network.api.domain.models.core.EntityWrapper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource

class PortionMessagesToEffects(private val page: Int?, private val actor: ChatActor) :
    Function1<EntityWrapper<*>, ObservableSource<Effect>> {

    companion object {
        /**
         * Emits, in order, the receiving-image flag (or Nothing), then the suggest-phrase flag,
         * then either NoMessages or the inserted portion followed by Initialized. For a null page,
         * an empty portion and hasMore false, the sequence is Nothing,
         * ChangeAllowSuggestPhrase(true), NoMessages(null), and Initialized is skipped.
         */
        private fun emitPortionEffects(
            portion: List<Message>,
            page: Int?,
            entityWrapper: EntityWrapper<*>,
            actor: ChatActor,
            emitter: ObservableEmitter<Effect>
        ) {
            // Each voice message's file is handed to the repository's cacheMedia under the message
            // id. Because this runs inside Observable.create, it happens again on every
            // subscription.
            portion.filter { it.type is Message.Type.Voice }.forEach {
                ChatActor.repositoryOf(actor).cacheMedia(
                    it.id,
                    (it.type as Message.Type.Voice).file
                )
            }

            // Only the first inbox photo in list order sets the flag, and a blurred photo gives
            // false.
            val imageReceivingEffect = portion.firstOrNull { it.direction is Message.Direction.Inbox && it.type is Message.Type.Photo }?.let {
                (it.type as Message.Type.Photo).let {
                    Effect.ChangeReceivingImageFlag(!it.photo.isBlurred)
                }
            }

            emitter.onNext(imageReceivingEffect ?: Effect.Nothing)
            emitter.onNext((Effect.ChangeAllowSuggestPhrase(page == null && portion.isEmpty())))
            if (page == null && portion.isEmpty() && !(entityWrapper.value as PortionMessages).hasMore) {
                emitter.onNext(Effect.NoMessages(null))
                emitter.onComplete()
                return
            }

            // The second argument is true when no more messages remain, and the third is true only
            // when page is null.
            emitter.onNext(
                Effect.InsertMessagesPortion(
                    portion,
                    !(entityWrapper.value as PortionMessages).hasMore,
                    page == null
                )
            )
            val restriction = if (ChatActor.repositoryOf(actor).isMyProfileFlagEnabled()) {
                State.Restriction.WithNoRestriction
            } else {
                State.Restriction.WithoutRecordVoice
            }
            emitter.onNext(Effect.Initialized(restriction))
            emitter.onComplete()
        }
    }

    override fun invoke(it: EntityWrapper<*>): ObservableSource<Effect> {
        return if (it.state == EntityWrapper.State.Success) {
            val data = (it.value as PortionMessages?)?.data
            val status = data?.status
            val portion = data?.items ?: emptyList()
            // A null value or null data makes status null, and a null status takes the else
            // branch.
            when (status) {
                is ChatStatus.FullAccess ->
                    Observable.create<Effect> { emitter ->
                        emitPortionEffects(portion, page, it, actor, emitter)
                    }

                else -> {
                    handleChatStatus(
                        status,
                        portion,
                        page,
                        (it.value as PortionMessages?)?.hasMore != true
                    )
                }
            }
        } else if (it.state is EntityWrapper.State.UserError) {
            Observable.just(
                Effect.Initialized(
                    State.Restriction.UserError(
                        ((it.state) as EntityWrapper.State.UserError).message ?: "User error"
                    )
                )
            )
        } else {
            Observable.just(Effect.Initialized(State.Restriction.NetworkError))
        }

    }
}
