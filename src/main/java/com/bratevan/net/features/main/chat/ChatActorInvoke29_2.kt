package com.bratevan.net.features.main.chat

/**
 * Error callback that only prints the stack trace and then returns.
 */
object ChatActorInvoke29_2 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
