/*
 * Builds an MVIKotlin store that runs the Google verify on Connect: it marks loading, awaits the
 * repository, publishes Verified or Failed, then clears loading.
 */
package belrevia.feature.social_networks.api.google_connect_store

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.social_networks.api.domain.SocialNetworksVerifyRepository
import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStore.Event
import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStore.Intent
import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStore.State
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.launch

/** Builds the Google connect store over the verify repository. */
class GoogleConnectStoreFactory(
    private val storeFactory: StoreFactory,
    private val repository: SocialNetworksVerifyRepository,
    private val dispatchersProvider: DispatchersProvider,
) {

    /**
     * The object takes GoogleConnectStore's type and hands every call to the store from
     * storeFactory; Boolean messages carry the loading flag, and no actions are used.
     */
    fun create(): GoogleConnectStore = object : GoogleConnectStore, Store<Intent, State, Event> by storeFactory.create(
        name = "GoogleConnectStore",
        initialState = State(),
        executorFactory = coroutineExecutorFactory<Intent, Nothing, State, Boolean, Event>(dispatchersProvider.main) {
            onIntent<Intent.Connect> {
                // A Connect that arrives while one is running is dropped, so repeated taps start
                // only one sign-in.
                if (state().isLoading) return@onIntent
                dispatch(true)
                launch {
                    when (val result = repository.verifyGoogle()) {
                        is ApiResult.Success -> publish(Event.Verified)
                        is ApiResult.ServiceError -> publish(Event.Failed(result.message))
                        is ApiResult.NetworkError -> publish(Event.Failed(result.throwable.message.orEmpty()))
                        // Loading publishes no event, but loading is still cleared below.
                        ApiResult.Loading -> Unit
                    }
                    // Comes after publish, so the event arrives while isLoading is still true; if
                    // the store is disposed first, this line is not reached.
                    dispatch(false)
                }
            }
        },
        reducer = { isLoading: Boolean -> copy(isLoading = isLoading) },
    ) {}
}
