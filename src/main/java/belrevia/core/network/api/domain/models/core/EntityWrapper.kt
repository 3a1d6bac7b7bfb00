package belrevia.core.network.api.domain.models.core

/**
 * The outcome of one Rx API call: its state and, on success, the mapped data.
 */
class EntityWrapper<T>(
    val state: State,
    val data: T? = null,
) {
    val value: T?
        get() = data

    sealed class State {
        fun isSuccess(): Boolean = this == Success

        data object Success : State()

        /** The call succeeded but found nothing. */
        data object NoResult : State()

        data object NotAuthorized : State()

        data object InternetError : State()

        data object SocketTimeout : State()

        /** The call failed on the server's side or its answer could not be read. */
        data class ServiceError(val message: String?) : State()

        /** The server refused the call with a text for the member. */
        data class UserError(val message: String?) : State()
    }
}
