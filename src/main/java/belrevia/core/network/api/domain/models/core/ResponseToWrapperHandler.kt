package belrevia.core.network.api.domain.models.core

import belrevia.core.utils.rest.models.StatusResponseNetwork
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Turns an answer (or the failure of a call) into an EntityWrapper: a "success" answer gives
 * Success with the converted data, an "error" answer gives UserError with the server's text.
 */
class ResponseToWrapperHandler {

    fun <N : StatusResponseNetwork, T> mapResponse(network: N, convert: (N) -> T): EntityWrapper<T> =
        handle(network, convert)

    fun mapResponseToResult(network: StatusResponseNetwork, used: Boolean): EntityWrapper<Boolean> =
        handle(network) { used }

    fun <N : StatusResponseNetwork, T> handleResponse(network: N, convert: (N) -> T): EntityWrapper<T> =
        handle(network, convert)

    fun <T> mapError(error: Throwable): EntityWrapper<T> = handleError(error)

    fun <T> handleError(error: Throwable): EntityWrapper<T> = Companion.handleError(error)

    companion object {
        fun <N : StatusResponseNetwork, T> handle(network: N, convert: (N) -> T): EntityWrapper<T> =
            if (network.isSuccess) EntityWrapper(EntityWrapper.State.Success, convert(network))
            else EntityWrapper(EntityWrapper.State.UserError(network.error))

        fun <N : StatusResponseNetwork, T> convertResponse(network: N, convertMap: (N) -> T): EntityWrapper<T> =
            handle(network, convertMap)

        /**
         * data goes with the error state, for callers that need the value they asked for.
         */
        fun <T> handleError(error: Throwable, data: T? = null): EntityWrapper<T> = EntityWrapper(
            when (error) {
                is SocketTimeoutException -> EntityWrapper.State.SocketTimeout
                is IOException -> EntityWrapper.State.InternetError
                else -> EntityWrapper.State.ServiceError(error.message)
            },
            data,
        )
    }
}
