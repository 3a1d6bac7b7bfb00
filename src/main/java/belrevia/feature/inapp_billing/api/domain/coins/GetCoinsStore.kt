/*
 * Declares the MVIKotlin store of the get-coins screen: the intents the UI sends, the state it
 * renders, one-shot labels, and the actions the bootstrapper feeds the executor. The bootstrapper
 * dispatches Init once. It then runs three coroutines on the main dispatcher that turn the
 * member's data stream, the free-coin payway updates and the rewarded ad's status into actions,
 * and they live as long as the bootstrapper's scope. State starts from the member's data and fills
 * in as the loads answer.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.advertising.impl.presentation.AdvertisingHolder
import belrevia.feature.advertising.impl.presentation.BaseRewardedAd
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentData
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import kotlinx.coroutines.launch

/**
 * The get-coins screen: buy a coin pack (in the app or on the web) or earn coins for free.
 */
interface GetCoinsStore : Store<GetCoinsStore.Intent, GetCoinsStore.State, GetCoinsStore.Label> {

    sealed class Intent {
        /**
         * Switches the screen between the paid packs (Buy) and the free payways (Free).
         */
        data class ChangeGetCoinsVariant(val newCoinsPrice: State.GetCoinsVariant) : Intent()

        /**
         * Buys the pack whose product id is [coinsType].
         */
        data class BuyCoins(val coinsType: String) : Intent()
        data object OpenPayLink : Intent()
        data class GetFreeCoins(val freeCoinsPayway: FreeCoinsPayway) : Intent()
        data object SuccessVerifyGoogle : Intent()
        data object ActivateInstallWidgetReward : Intent()
        data object SuccessInstallWidget : Intent()
        data object CancelInstallWidget : Intent()
        data object HideRewardedNotify : Intent()
        data object Exit : Intent()
    }

    /**
     * Only userId, userGender, isChatStatus, chooseCoinsPrice and coins lack defaults. Until
     * prices load, coinsPaymentData is an empty Native list, so the state holds no packs rather
     * than a web link.
     */
    data class State(
        val userId: Int,
        val userGender: Gender,
        val isChatStatus: Boolean,
        val chooseCoinsPrice: GetCoinsVariant,
        val coins: Int,
        val coinsPaymentData: CoinsPaymentData = CoinsPaymentData.Native(emptyList()),
        val isLoadPrices: Boolean = false,
        val isPricesError: Boolean = false,
        val isLoadBuyCoins: Boolean = false,
        val freeCoinsLoading: Boolean = false,
        val freeCoinsPayways: List<FreeCoinsPayway> = emptyList(),
        val rewardedId: Int? = null,
        val rewardedNotifyData: RewardedNotifyData? = null,
        val isShowInstallWidget: Boolean = false,
        val markedFreeCoinsPayway: FreeCoinsPayway? = null,
        /** The members' gender the member looks for: the app's members look for their own. */
        val lookGender: Gender = userGender,
    ) {
        enum class GetCoinsVariant { Buy, Free }

        /**
         * The coins that the games (wheel of fortune, slot machine) may give.
         */
        val playGamesFreeCoinsAmount: Int
            get() = freeCoinsPayways.sumOf {
                // This is recomputed on each read from the payway list and, as a body property, is
                // not part of the data class's equality. For example, WheelOfFortune(10),
                // SlotMachine(5) and RewardedVideo(20, 3) give 15, since every other payway counts
                // 0.
                when (it) {
                    is FreeCoinsPayway.WheelOfFortune -> it.coins
                    is FreeCoinsPayway.SlotMachine -> it.coins
                    else -> 0
                }
            }

        data class RewardedNotifyData(val message: String, val rewardedCoins: Int)
    }

    /**
     * One-time events for the screen to act on (open a link, go to Google connect, show a
     * message), kept apart from State.
     */
    sealed class Label {
        data class OpenLink(val link: String) : Label()
        data object NavigationGoogleConnect : Label()
        data object BuySuccessMessage : Label()
        data class PopupMessage(val message: String) : Label()
    }

    /**
     * Inputs that come from the bootstrapper rather than the UI; the store's executor receives
     * them alongside Intents.
     */
    sealed class Action {
        data object Init : Action()
        data class ChangeChatStatus(val isChatStatus: Boolean) : Action()
        data class ChangeCoins(val coins: Int) : Action()
        data object UpdateFreeCoinsPayway : Action()
        data class ChangeVideoRewardedStatus(val status: BaseRewardedAd.Status) : Action()
    }

    /**
     * Starts the loads, then follows the member's data, the free-coin payway updates and the
     * rewarded video ad.
     */
    class GetCoinsBootstrapper(
        private val apiHelper: GetCoinsApiHelper,
        private val storeProvider: GetCoinsStoreProvider,
        dispatcherProvider: DispatchersProvider,
    ) : CoroutineBootstrapper<Action>(dispatcherProvider.main) {
        override fun invoke() {
            // Init is dispatched before any collector is launched.
            dispatch(Action.Init)
            scope.launch {
                // Each emission of the member's data becomes two actions, chat status first, then
                // coins.
                apiHelper.userDataFlow().collect {
                    dispatch(Action.ChangeChatStatus(it.chatStatus))
                    dispatch(Action.ChangeCoins(it.coins))
                }
            }
            scope.launch {
                // Each update carries no data and becomes one UpdateFreeCoinsPayway.
                storeProvider.freeCoinsPaywaysUpdates().collect { dispatch(Action.UpdateFreeCoinsPayway) }
            }
            scope.launch {
                // When rewardedAdStatus() returns null, collect is skipped and this coroutine ends
                // at once; otherwise each status becomes one action.
                AdvertisingHolder.rewardedAdStatus()?.collect { dispatch(Action.ChangeVideoRewardedStatus(it)) }
            }
        }
    }
}
