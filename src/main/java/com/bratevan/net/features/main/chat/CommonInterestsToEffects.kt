/*
 * Turns the result of a common-interests request into chat effects. A successful result with a
 * non-null value yields a NoMessages effect carrying the interests and the shared count. Any other
 * result yields the effect given at construction. In every case an Initialized effect follows.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import com.bratevan.net.models.entities.main.chat.CommonInterests
import belrevia.core.network.api.domain.models.core.EntityWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource

class CommonInterestsToEffects(private val effect: Effect, private val actor: ChatActor) :
    Function1<EntityWrapper<*>, ObservableSource<Effect>> {
    override fun invoke(it: EntityWrapper<*>): ObservableSource<Effect> {
        val otherEffect: Observable<Effect> = if (it.state == EntityWrapper.State.Success) {
            (it.value as CommonInterests?)?.let {
                Observable.just<Effect>(
                    Effect.NoMessages(
                        State.CommonInterestsData(
                            it.interests,
                            it.sharedCount
                        )
                    )
                )
            } ?: Observable.just(effect)
        } else {
            Observable.just(effect)
        }
        // concat keeps the order, so the first effect always comes before Initialized. The
        // restriction is read from the repository flag when invoke runs, not when the stream is
        // subscribed: true gives WithNoRestriction and false gives WithoutRecordVoice.
        return Observable.concat(
            otherEffect,
            Observable.just(
                Effect.Initialized(
                    if (ChatActor.repositoryOf(actor).isMyProfileFlagEnabled()) State.Restriction.WithNoRestriction else State.Restriction.WithoutRecordVoice
                )
            )
        )
    }
}
