/*
 * Builds the advanced search purchase dialog's MVIKotlin store on the main dispatcher. The initial
 * state comes from the optional offer passed to create and from the profile's subscription option.
 * The bootstrapper's Init loads the offer only when none was passed. Both purchase paths share one
 * pattern: they return unless isButtonActive, set isPurchasing, publish the outcome and then clear
 * the flag. ClearAdditionalFilter leaves this store's state alone and resets the shared filter
 * data source.
 */
package belrevia.feature.search_criteria.impl.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.member_spend_coins.MemberSpendCoinsApiService
import belrevia.core.network.api.search.SearchApiService
import belrevia.core.network.api.search.models.AdditionalSearchServiceNetwork
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.inapp_billing.api.domain.PlayBillingClient
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.search_criteria.api.SearchFilterDataSource
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore.Intent
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore.Label
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore.State
import belrevia.feature.search_criteria.api.models.AdditionalSearchServiceData
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.launch

/**
 * Loads the service's offer (unless the caller hands it in); buys the subscription through the
 * in-app billing and the service for coins at the server, whose answer's balance the profile takes.
 * A purchase makes the profile be fetched again, so the advanced criteria follow what the server
 * then says; an unpaid or refused one publishes ServicePurchaseFailed and changes nothing.
 */
class AdditionalSearchServiceStoreFactory(
    private val storeFactory: StoreFactory,
    private val searchApiService: SearchApiService,
    private val memberSpendCoinsApiService: MemberSpendCoinsApiService,
    private val playBillingClient: PlayBillingClient,
    private val myProfileDataSource: MyProfileDataSource,
    private val searchFilterDataSource: SearchFilterDataSource,
    private val dispatchersProvider: DispatchersProvider,
) {

    private sealed class Action {
        data object Init : Action()
    }

    /**
     * The reducer changes only two things: the offer result, with its price, and the purchasing
     * flag.
     */
    private sealed class Msg {
        data class ServiceData(val data: ApiResult<AdditionalSearchServiceData>) : Msg()
        data class Purchasing(val isPurchasing: Boolean) : Msg()
    }

    /**
     * The profile is read once here, and no message changes isAbonementNeeded afterwards, so it
     * does not follow profile updates while the dialog is open. A passed offer with price 50
     * starts as Success with price 50; a null one starts as Loading with price 0.
     */
    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(data: AdditionalSearchServiceData? = null): AdditionalSearchServiceStore =
        object : AdditionalSearchServiceStore, Store<Intent, State, Label> by storeFactory.create(
            name = "AdditionalSearchServiceStore",
            initialState = State(
                searchServiceData = data?.let { ApiResult.Success(it) } ?: ApiResult.Loading,
                isAbonementNeeded = myProfileDataSource.getMyProfile().subscriptionsOption !is SubscriptionsOption.PaidOpen,
                price = data?.price ?: 0,
            ),
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = coroutineExecutorFactory<Intent, Action, State, Msg, Label>(dispatchersProvider.main) {

                // A tap while Loading, after a failed load or during a purchase returns at once.
                // Setting isPurchasing before launch makes a second tap on the main thread see the
                // button as inactive.
                fun CoroutineExecutorScope<State, Msg, Action, Label>.buy(productId: String) {
                    if (!state().isButtonActive) return
                    dispatch(Msg.Purchasing(true))
                    launch {
                        // Only isSuccess of the billing result is checked. The profile refresh is
                        // called before ServicePurchased is published.
                        if (playBillingClient.purchase(productId).isSuccess) {
                            myProfileDataSource.updateMyProfile()
                            publish(Label.ServicePurchased(null))
                        } else {
                            // An empty message: the dialog shows its own failure text.
                            publish(Label.ServicePurchaseFailed(""))
                        }
                        // Reached after either branch, so the buttons turn active again after any
                        // outcome.
                        dispatch(Msg.Purchasing(false))
                    }
                }

                onAction<Action.Init> {
                    // Skips the request when create got an offer, because the state then already
                    // starts as Success.
                    if (state().searchServiceData !is ApiResult.Success) {
                        launch {
                            // Any result, including an error, replaces Loading. A non-Success
                            // result keeps isButtonActive false, so the buy buttons stay inactive
                            // for the dialog's life.
                            dispatch(Msg.ServiceData(searchApiService.getAdditionalSearchService().mapApiResult { it.toData() }))
                        }
                    }
                }
                onIntent<Intent.BuyAbonement> { buy(ABONEMENT_PRODUCT_ID) }
                onIntent<Intent.BuyService> {
                    if (!state().isButtonActive) return@onIntent
                    dispatch(Msg.Purchasing(true))
                    launch {
                        // The server's answer is mapped like the offer, so a missing balance
                        // becomes walletBalance 0.
                        val result = memberSpendCoinsApiService.buyAdditionalSearchService().mapApiResult { it.toData() }
                        if (result is ApiResult.Success) {
                            // The balance from the answer is written first, then the profile is
                            // fetched again. For example, an answer with balance 120 sets 120
                            // before updateMyProfile runs.
                            myProfileDataSource.updateBalance(result.data.walletBalance)
                            myProfileDataSource.updateMyProfile()
                            publish(Label.ServicePurchased(null))
                        } else {
                            // The server's refusal (e.g. too few coins); empty without an answer.
                            publish(Label.ServicePurchaseFailed((result as? ApiResult.ServiceError)?.message.orEmpty()))
                        }
                        // Cleared after both success and refusal, the same as in buy().
                        dispatch(Msg.Purchasing(false))
                    }
                }
                onIntent<Intent.ClearAdditionalFilter> { searchFilterDataSource.resetFilters() }
            },
            reducer = ReducerImpl,
        ) {}

    /**
     * Null network fields become 0, so an offer without a price shows 0 coins.
     */
    private fun AdditionalSearchServiceNetwork.toData() = AdditionalSearchServiceData(
        presentsCount = presentsCount ?: 0,
        price = price ?: 0,
        walletBalance = balance ?: 0,
    )

    /**
     * A non-Success result keeps the previous price. With price 30 in state, a ServiceError leaves
     * 30, while Success with price 45 sets 45.
     */
    private object ReducerImpl : Reducer<State, Msg> {
        override fun State.reduce(msg: Msg): State = when (msg) {
            is Msg.ServiceData -> copy(
                searchServiceData = msg.data,
                price = (msg.data as? ApiResult.Success)?.data?.price ?: price,
            )
            is Msg.Purchasing -> copy(isPurchasing = msg.isPurchasing)
        }
    }

    private companion object {
        /**
         * The product id handed to the billing client when BuyAbonement is sent.
         */
        const val ABONEMENT_PRODUCT_ID = "advanced_search_abonement"
    }
}
