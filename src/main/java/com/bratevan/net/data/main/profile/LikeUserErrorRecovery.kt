/*
 * Recovery function for a failed like-user request: it prints the stack trace, then returns the
 * wrapper that handler.mapError builds from the throwable.
 */
package com.bratevan.net.data.main.profile

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler

private class LikeUserErrorRecovery(
    private val handler: ResponseToWrapperHandler,
) : (Throwable) -> EntityWrapper<*> {
    override fun invoke(error: Throwable): EntityWrapper<*> {
        error.printStackTrace()
        return handler.mapError<Any>(error)
    }
}
