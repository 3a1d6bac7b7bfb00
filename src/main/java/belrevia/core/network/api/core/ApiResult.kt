package belrevia.core.network.api.core

import belrevia.core.utils.rest.models.StatusResponseNetwork

/**
 * The result of one API call made with a suspend service method (see ResultCallAdapterFactory).
 */
sealed class ApiResult<out T> {

    data object Loading : ApiResult<Nothing>()

    data class Success<out T>(val data: T) : ApiResult<T>() {
        val value: T
            get() = data
    }

    /**
     * The server answered with an error status (or an HTTP error), or its answer could not be
     * mapped.
     */
    data class ServiceError(val message: String) : ApiResult<Nothing>()

    /**
     * The call did not reach the server or its answer did not arrive.
     */
    data class NetworkError(val throwable: Throwable) : ApiResult<Nothing>()
}

val ApiResult<*>.isLoading: Boolean
    get() = this is ApiResult.Loading

/**
 * Maps a Success through parseSuccessResponse; a mapping that throws gives a ServiceError.
 */
inline fun <R, T> ApiResult<R>.mapApiResult(parseSuccessResponse: (R) -> T): ApiResult<T> =
    when (this) {
        is ApiResult.Success -> try {
            ApiResult.Success(parseSuccessResponse(data))
        } catch (e: Exception) {
            ApiResult.ServiceError(e.message.orEmpty())
        }
        is ApiResult.ServiceError -> this
        is ApiResult.NetworkError -> this
        ApiResult.Loading -> ApiResult.Loading
    }

inline fun <R, T> ApiResult<R>.toApiResult(parseSuccessResponse: (R) -> T): ApiResult<T> =
    mapApiResult(parseSuccessResponse)

fun ApiResult<*>.toApiResult(): ApiResult<Unit> = mapApiResult { }

inline fun <R, T> ApiResult<R>.mapResult(parseSuccessResponse: (R) -> T): ApiResult<T> =
    mapApiResult(parseSuccessResponse)

inline fun <R, T> ApiResult<R>.handleApiResult(parseSuccessResponse: (R) -> T): ApiResult<T> =
    mapApiResult(parseSuccessResponse)

inline fun <R, T> ApiResult<R>.getResult(parseSuccessResponse: (R) -> T): ApiResult<T> =
    mapApiResult(parseSuccessResponse)

@JvmName("toUnitApiResult")
fun toApiResult(result: ApiResult<*>): ApiResult<Unit> = result.toApiResult()

inline fun <R, T> mapToApiResult(result: ApiResult<R>, parseSuccessResponse: (R) -> T): ApiResult<T> =
    result.mapApiResult(parseSuccessResponse)

/**
 * A 2xx answer whose body says "error" is a service error too.
 */
internal fun <T> T.toSuccessOrServiceError(): ApiResult<T> =
    if (this is StatusResponseNetwork && !isSuccess) ApiResult.ServiceError(error.orEmpty())
    else ApiResult.Success(this)
