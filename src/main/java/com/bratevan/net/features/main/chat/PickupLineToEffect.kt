/*
 * Turns a successful pickup-line result into an UpdatePickupLine effect that carries the value as
 * a Pair. Failures emit nothing.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import belrevia.core.network.api.domain.models.core.EntityWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource

object PickupLineToEffect : Function1<EntityWrapper<*>, ObservableSource<Effect>> {
    override fun invoke(it: EntityWrapper<*>): ObservableSource<Effect> {
        return if (it.state.isSuccess()) {
            // On success the value must be a Pair, or the cast throws.
            Observable.just(Effect.UpdatePickupLine(it.value as Pair<*, *>))
        } else {
            Observable.empty()
        }
    }
}
