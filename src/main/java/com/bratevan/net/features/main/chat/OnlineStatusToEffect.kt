/*
 * Converts a successful online-status result into a ChangeUserOnlineStatus effect. Any other state
 * emits nothing.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.domain.models.profile.OnlineStatus
import io.reactivex.Observable
import io.reactivex.ObservableSource

object OnlineStatusToEffect : Function1<EntityWrapper<*>, ObservableSource<Effect>> {
    override fun invoke(it: EntityWrapper<*>): ObservableSource<Effect> {
        return if (it.state == EntityWrapper.State.Success) {
            // Requires a Success wrapper to hold a non-null OnlineStatus; otherwise the !! or the
            // cast throws.
            Observable.just(Effect.ChangeUserOnlineStatus(it.value!! as OnlineStatus))
        } else {
            Observable.empty()
        }
    }
}
