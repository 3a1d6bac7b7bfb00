/*
 * Holds every dependency of the get-coins store as public properties, and create hands the whole
 * factory to GetCoinsStoreImpl so its executor and the helpers here read them directly. The two
 * loaders dispatch a Loading message synchronously, then launch on the executor's scope, run the
 * call on the io dispatcher and dispatch a Success or Error message. Purchases and rewarded video
 * go through BuyCoinsLambda, RewardedAdStatusLambda and the two collectors at the end, which
 * switch to the main dispatcher before touching the executor.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.inapp_billing.api.domain.FreeCoinsRepository
import belrevia.feature.inapp_billing.api.domain.InAppBillingRepository
import belrevia.feature.inapp_billing.api.domain.models.BuyCoinsConfirmTransactionData
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentData
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentDataItem
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the get-coins store and holds what its executor works with.
 */
class GetCoinsStoreFactory(
    val storeFactory: StoreFactory,
    val apiHelper: GetCoinsApiHelper,
    val storeProvider: GetCoinsStoreProvider,
    val dispatcherProvider: DispatchersProvider,
    val repository: InAppBillingRepository,
    val freeCoinsRepository: FreeCoinsRepository,
    val router: GetCoinsRouter,
    val balanceRefresher: BalanceRefresher,
    val analytics: GetCoinsAnalytics,
    val adConfig: RewardedAdConfig,
    val adSource: String,
    val defaultCoinsPrice: GetCoinsStore.State.GetCoinsVariant = GetCoinsStore.State.GetCoinsVariant.Buy,
) {

    /**
     * Each call builds a new store that shares this factory's dependencies.
     */
    fun create(): GetCoinsStore = GetCoinsStoreImpl(this)

    /**
     * These messages are sent to the store's reducer. Each loader sends its Loading message before
     * launching the call, and at most one Success or Error after it.
     */
    sealed class Msg {
        data class GetCoinsVariantChanged(val newCoinsPrice: GetCoinsStore.State.GetCoinsVariant) : Msg()
        data object GetCoinsPriceLoading : Msg()
        data class GetCoinsPriceSuccess(val coinsPrices: CoinsPaymentData) : Msg()
        data class GetCoinsPriceError(val message: String) : Msg()
        data class BuyCoinsLoading(val isLoadBuyCoins: Boolean) : Msg()
        data object BuyCoinsSuccess : Msg()
        data class BuyCoinsError(val message: String) : Msg()
        data object GetFreeCoinsPaywaysLoading : Msg()
        data class GetFreeCoinsPaywaysSuccess(val freeCoinsPayways: List<FreeCoinsPayway>) : Msg()
        data class GetFreeCoinsPaywaysError(val message: String) : Msg()
        data class ChangeFreeCoinsPayways(val freeCoinsPayways: List<FreeCoinsPayway>) : Msg()
        data class ChangeRewardedId(val rewardedId: Int?) : Msg()
        data object RewardedNotifyHide : Msg()
        data class RewardedNotifyShow(val rewardedNotifyData: GetCoinsStore.State.RewardedNotifyData) : Msg()
        data class ChangeChatStatus(val isChatStatus: Boolean) : Msg()
        data class ChangeCoins(val coins: Int) : Msg()
        data class ChangeInstallWidgetVisible(val isVisible: Boolean) : Msg()
        data class MarkFreeCoinsPayway(val markedFreeCoinsPayway: FreeCoinsPayway) : Msg()
    }

    internal fun loadCoinsPrices(scope: CoroutineExecutorScope<GetCoinsStore.State, Msg, *, *>) {
        scope.dispatch(Msg.GetCoinsPriceLoading)
        scope.launch {
            // withContext returns to the executor's dispatcher after the io call, so the result is
            // dispatched there. A NetworkError whose throwable has no message gives an error with
            // empty text.
            when (val result = withContext(dispatcherProvider.io) { repository.coinsPaymentData() }) {
                is ApiResult.Success -> scope.dispatch(Msg.GetCoinsPriceSuccess(result.data))
                is ApiResult.ServiceError -> scope.dispatch(Msg.GetCoinsPriceError(result.message))
                is ApiResult.NetworkError -> scope.dispatch(Msg.GetCoinsPriceError(result.throwable.message.orEmpty()))
                // coinsPaymentData is a suspend call returning one final result, so Loading
                // carries nothing to report and is ignored.
                ApiResult.Loading -> {}
            }
        }
    }

    /**
     * Same shape as loadCoinsPrices, with the free payways and their own messages; Loading is
     * ignored here too.
     */
    internal fun loadFreeCoinsPayways(scope: CoroutineExecutorScope<GetCoinsStore.State, Msg, *, *>) {
        scope.dispatch(Msg.GetFreeCoinsPaywaysLoading)
        scope.launch {
            when (val result = withContext(dispatcherProvider.io) { freeCoinsRepository.freeCoinsPayways() }) {
                is ApiResult.Success -> scope.dispatch(Msg.GetFreeCoinsPaywaysSuccess(result.data))
                is ApiResult.ServiceError -> scope.dispatch(Msg.GetFreeCoinsPaywaysError(result.message))
                is ApiResult.NetworkError -> scope.dispatch(Msg.GetFreeCoinsPaywaysError(result.throwable.message.orEmpty()))
                ApiResult.Loading -> {}
            }
        }
    }

    /**
     * A purchase that throws only clears the loading flag (handleBuyCoinsError).
     */
    internal suspend fun buyCoins(
        scope: CoroutineExecutorScope<GetCoinsStore.State, Msg, *, GetCoinsStore.Label>,
        item: CoinsPaymentDataItem,
    ) {
        // collect() without an action only drives the flow to its end and drops whatever the body
        // emits. The outcome reaches the store through scope, which BuyCoinsLambda and
        // handleBuyCoinsError both receive, and catch keeps a thrown exception from escaping
        // buyCoins.
        flow<ApiResult<BuyCoinsConfirmTransactionData>> { BuyCoinsLambda(this@GetCoinsStoreFactory, item, scope)() }
            .catch { e -> handleBuyCoinsError(this, scope, e) }
            .collect()
    }

    /**
     * Shows the rewarded video when it is ready.
     */
    internal suspend fun rewardedVideoGrant() {
        RewardedAdStatusLambda(this)()
    }

    /**
     * The widget's reward at the server, then the balance it gave.
     */
    internal suspend fun installWidgetReward() {
        // The reward call comes first so that the refresh reads the balance it changed.
        loadWidgetInstallReward()
        balanceRefresher.refresh()
    }
}

/**
 * Keeps the id of the rewarded video view that the server started.
 */
internal class RewardedStatusCollector(
    private val factory: GetCoinsStoreFactory,
    private val executor: CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>,
) : FlowCollector<ApiResult<Int>> {
    /**
     * Loading and any failure are dropped; a Success is handed to changeRewardedId on the main
     * dispatcher.
     */
    override suspend fun emit(value: ApiResult<Int>) {
        if (value is ApiResult.Success) {
            withContext(factory.dispatcherProvider.main) { executor.changeRewardedId(value) }
        }
    }
}

/**
 * Shows the reward of a watched video, and the balance the server now has.
 */
internal class RewardedIdCollector(
    private val factory: GetCoinsStoreFactory,
    private val executor: CoroutineExecutorScope<GetCoinsStore.State, GetCoinsStoreFactory.Msg, *, *>,
) : FlowCollector<ApiResult<Int>> {
    override suspend fun emit(value: ApiResult<Int>) {
        if (value is ApiResult.Success) {
            // The notice is dispatched before the balance reload. emit does not return until the
            // reload ends, since refresh suspends inside this main-dispatcher block.
            withContext(factory.dispatcherProvider.main) {
                executor.notifyRewardedShow(value)
                factory.balanceRefresher.refresh()
            }
        }
    }
}
