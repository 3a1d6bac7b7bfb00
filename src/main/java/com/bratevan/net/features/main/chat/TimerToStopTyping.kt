/*
 * Maps any timer tick, whatever its value, to the StopTyping effect.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect

object TimerToStopTyping : Function1<Long, Effect> {
    override fun invoke(it: Long): Effect {
        return Effect.StopTyping
    }

}
