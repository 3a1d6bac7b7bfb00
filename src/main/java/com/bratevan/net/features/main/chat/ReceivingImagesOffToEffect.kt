/*
 * Builds the effect that turns incoming images off. It pairs each inbox photo's id with its
 * blurred thumbnail URL from the repository.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import com.bratevan.net.models.entities.main.chat.Message
import belrevia.core.network.api.domain.models.core.EntityWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * The photos come from the state given at construction, not from any later state.
 */
class ReceivingImagesOffToEffect(private val state: State, private val actor: ChatActor) : Function1<EntityWrapper<*>, ObservableSource<Effect>> {
    override fun invoke(it: EntityWrapper<*>): ObservableSource<Effect> {
        // Runs only when the value equals false. True, null or any other value emits nothing.
        return if (it.value == false) {
            Observable.just(
                Effect.ChangeReceivingImageMessages(
                    false,
                    state.messageList.items.filter { it.type is Message.Type.Photo && it.direction is Message.Direction.Inbox }.map {
                        // toMap keeps the last pair for a repeated photoId. A state with no inbox
                        // photos still emits the effect, with an empty map.
                        Pair(it.photoId, ChatActor.repositoryOf(actor).getBlurThumbImageUrl(it.photoId))
                    }.toMap()
                )
            )
        } else {
            Observable.empty()
        }
    }
}
