/*
 * Maps each Unit emission to the Nothing effect, ignoring its input.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect

object UnitToNothingEffect : Function1<Unit, Effect> {
    override fun invoke(it: Unit): Effect {
        return Effect.Nothing
    }

}
