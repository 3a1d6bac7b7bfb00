/*
 * Wires the subscription screen's MVIKotlin store. The bootstrapper fires one Load action, whose
 * outcome the reducer turns into loading, data or error flags. Intents publish navigation and link
 * labels or start a purchase. The executor runs on the main dispatcher and moves repository calls
 * to io. The buyAbonementLoading flag in State keeps a second purchase from starting while one
 * runs.
 */
package belrevia.feature.get_abonement.impl.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.get_abonement.api.domain.AbonementRepository
import belrevia.feature.get_abonement.api.domain.GetAbonementStore
import belrevia.feature.get_abonement.api.domain.GetAbonementStore.Intent
import belrevia.feature.get_abonement.api.domain.GetAbonementStore.Label
import belrevia.feature.get_abonement.api.domain.GetAbonementStore.State
import belrevia.feature.get_abonement.api.domain.models.AbonementPaymentData
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the subscription store: it loads the server's plans at once; a plan is bought through
 * the repository (Google Play, then the server); a web payment opens its link.
 */
class GetAbonementStoreFactory(
    private val storeFactory: StoreFactory,
    private val repository: AbonementRepository,
    private val myProfileDataSource: MyProfileDataSource,
    private val dispatchersProvider: DispatchersProvider,
) {

    /**
     * Messages are the only way state changes; the reducer maps each one to a single copy of
     * State.
     */
    private sealed interface Msg {
        data object Loading : Msg
        data class Loaded(val data: AbonementPaymentData) : Msg
        data object LoadFailed : Msg
        /**
         * true marks a purchase under way and false its end; a repeated true changes nothing.
         */
        data class Buying(val isBuying: Boolean) : Msg
    }

    private sealed interface Action {
        data object Load : Action
    }

    /**
     * The profile is read once here, so gender and lookGender stay fixed for the store's life; the
     * reducer never changes them.
     */
    fun create(): GetAbonementStore {
        // The member's gender picks the screen's pictures; members look for their own gender here.
        val gender = myProfileDataSource.getMyProfile().gender
        return object : GetAbonementStore, Store<Intent, State, Label> by storeFactory.create(
            name = "GetAbonementStore",
            initialState = State(gender = gender, lookGender = gender),
            bootstrapper = SimpleBootstrapper(Action.Load),
            executorFactory = coroutineExecutorFactory<Intent, Action, State, Msg, Label>(dispatchersProvider.main) {
                /**
                 * Loading is dispatched before the coroutine starts, so progress shows at once and
                 * an earlier networkError is cleared. Any result other than Success ends in
                 * LoadFailed.
                 */
                onAction<Action.Load> {
                    dispatch(Msg.Loading)
                    launch {
                        when (val result = withContext(dispatchersProvider.io) { repository.abonementPaymentData() }) {
                            is ApiResult.Success -> dispatch(Msg.Loaded(result.data))
                            else -> dispatch(Msg.LoadFailed)
                        }
                    }
                }
                /**
                 * Navigation is left to the label's collector.
                 */
                onIntent<Intent.Exit> { publish(Label.NavigationBack) }
                /**
                 * Does nothing unless the loaded data is the Web variant, for example while
                 * loading or when the plans are native.
                 */
                onIntent<Intent.OpenPayLink> {
                    (state().abonementPaymentData as? AbonementPaymentData.Web)?.let { publish(Label.OpenLink(it.link)) }
                }
                onIntent<Intent.BuyAbonement> { intent ->
                    val plan = (state().abonementPaymentData as? AbonementPaymentData.Native)?.plans
                        ?.firstOrNull { it.planId == intent.planId }
                    // An unknown planId or a purchase already running ends the intent. Both the
                    // check and Buying(true) run on the main dispatcher before launch, so a second
                    // quick tap sees the flag and is ignored.
                    if (plan == null || state().buyAbonementLoading) return@onIntent
                    dispatch(Msg.Buying(true))
                    launch {
                        // The purchase runs off the main thread; its results come back here.
                        repository.observeAbonementPayment(plan.productId).flowOn(dispatchersProvider.io).collect { result ->
                            when (result) {
                                // The flow's Loading only re-sets the flag already set. Success
                                // publishes the toast label; NetworkError gets a fixed English
                                // popup text.
                                ApiResult.Loading -> dispatch(Msg.Buying(true))
                                is ApiResult.Success -> publish(Label.BuySuccessMessage)
                                // An empty message (the member cancelled) shows no popup.
                                is ApiResult.ServiceError -> if (result.message.isNotEmpty()) publish(Label.PopupMessage(result.message))
                                is ApiResult.NetworkError -> publish(Label.PopupMessage("Network error"))
                            }
                        }
                        // Runs once collect has finished, so the buttons are released after the
                        // last result whatever it was, not after each result.
                        dispatch(Msg.Buying(false))
                    }
                }
            },
            reducer = { msg: Msg ->
                when (msg) {
                    // Earlier payment data is kept while reloading; the screen hides it because it
                    // checks isLoading first.
                    Msg.Loading -> copy(isLoading = true, networkError = false)
                    is Msg.Loaded -> copy(isLoading = false, abonementPaymentData = msg.data)
                    // Any earlier payment data stays in state; the screen checks networkError
                    // before the data, so it is not drawn.
                    Msg.LoadFailed -> copy(isLoading = false, networkError = true)
                    is Msg.Buying -> copy(buyAbonementLoading = msg.isBuying)
                }
            },
        ) {}
    }
}
