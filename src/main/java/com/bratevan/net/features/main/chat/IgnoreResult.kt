/*
 * Result mapper that discards every outcome, success or failure, and emits no effect, so the
 * stream completes empty.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import belrevia.core.network.api.domain.models.core.EntityWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource

object IgnoreResult : Function1<EntityWrapper<*>, ObservableSource<Effect>> {
    override fun invoke(it: EntityWrapper<*>): ObservableSource<Effect> {
        return Observable.empty()
    }
}
