package belrevia.core.network.api.core

/**
 * The data of a Success; null for any other result.
 */
val <T> ApiResult<T>.data: T?
    get() = (this as? ApiResult.Success<T>)?.data
