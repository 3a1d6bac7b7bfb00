/*
 * Identity mapper that returns the effect it receives, unchanged.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect

object SameEffect : Function1<Effect, Effect> {
    override fun invoke(effect: Effect): Effect = effect
}
