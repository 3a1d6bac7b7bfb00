/*
 * Error handler that only prints the throwable's stack trace.
 */
package com.bratevan.net.features.main.chat

object PrintStackTrace : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
