/*
 * Maps the result of a delete request to an effect that marks the message with messageId as
 * Deleted, using the state snapshot given at construction.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import com.bratevan.net.models.entities.main.chat.Message
import belrevia.core.network.api.domain.models.core.EntityWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource

class DeletedMessageToEffect(private val state: State, private val messageId: Long) : Function1<EntityWrapper<*>, ObservableSource<Effect>> {
    override fun invoke(it: EntityWrapper<*>): ObservableSource<Effect> {
        return if (it.state.isSuccess()) {
            val currentMessages = state.messageList.items
            // The message is looked up in the captured state. For items with ids 5 and 7 and a
            // messageId of 7, index is 1. A missing id gives -1, and then nothing is emitted.
            var index = currentMessages.indexOfFirst { it.id == messageId }
            if (index >= 0) {
                currentMessages[index].let {
                    Observable.just(
                        Effect.UpdateMessage(
                            it.copy(type = Message.Type.Deleted),
                            false
                        )
                    )
                }
            } else {
                Observable.empty()
            }
        } else {
            Observable.empty()
        }
    }
}
