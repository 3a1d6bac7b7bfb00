/*
 * Builds the effect that turns incoming images back on. It maps each inbox photo's id to its
 * unblurred thumbnail URL from the repository, and the photos come from the state given at
 * construction.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import com.bratevan.net.models.entities.main.chat.Message
import belrevia.core.network.api.domain.models.core.EntityWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Runs only when the value equals true. False, null or any other value emits nothing.
 */
class ReceivingImagesOnToEffect(private val state: State, private val actor: ChatActor) : Function1<EntityWrapper<*>, ObservableSource<Effect>> {
    override fun invoke(it: EntityWrapper<*>): ObservableSource<Effect> {
        return if (it.value == true) {
            Observable.just(
                Effect.ChangeReceivingImageMessages(
                    true,
                    state.messageList.items.filter { it.type is Message.Type.Photo && it.direction is Message.Direction.Inbox }.map {
                        // Only inbox photos pass the filter, and toMap keeps the last URL for a
                        // repeated photoId. With no such photos the effect is still emitted, with
                        // an empty map.
                        Pair(it.photoId, ChatActor.repositoryOf(actor).getThumbImageUrl(it.photoId))
                    }.toMap()
                )
            )
        } else {
            Observable.empty()
        }

    }
}
