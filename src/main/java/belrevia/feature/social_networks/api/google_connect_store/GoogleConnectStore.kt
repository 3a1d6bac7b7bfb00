package belrevia.feature.social_networks.api.google_connect_store

import com.arkivanov.mvikotlin.core.store.Store

/**
 * Connects the member's Google account (get coins' Google way): Google's sign-in, then the account
 * verified at the server; the outcome comes as an Event.
 */
interface GoogleConnectStore : Store<GoogleConnectStore.Intent, GoogleConnectStore.State, GoogleConnectStore.Event> {

    sealed class Intent {
        data object Connect : Intent()
    }

    data class State(val isLoading: Boolean = false)

    sealed class Event {
        data object Verified : Event()

        /** Not connected: no account was picked (an empty message) or the server refused it. */
        data class Failed(val message: String) : Event()
    }
}
