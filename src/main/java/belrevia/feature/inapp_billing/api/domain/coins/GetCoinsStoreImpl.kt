/*
 * Holds the state of the coin purchase screen and turns bootstrapper actions and user intents into
 * reducer messages, labels and router calls. Initial state is seeded from the user data held by
 * the api helper, together with the factory's default coin price. Handlers run on the main
 * dispatcher and hand purchase and reward calls to the io dispatcher. Price and payway loads are
 * delegated to factory methods that receive the executor scope. Several intents read state()
 * before acting, so they only see what earlier messages have already reduced.
 */
package belrevia.feature.inapp_billing.api.domain.coins

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentData
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway
import kotlinx.coroutines.launch

/**
 * Store получения коинов
 */
internal class GetCoinsStoreImpl(
    private val factory: GetCoinsStoreFactory,
) : GetCoinsStore,
    Store<GetCoinsStore.Intent, GetCoinsStore.State, GetCoinsStore.Label> by factory.storeFactory.create(
        name = "GetCoinsStore",
        initialState = GetCoinsStore.State(
            factory.apiHelper.userData.userId,
            factory.apiHelper.userData.userGender,
            factory.apiHelper.userData.chatStatus,
            factory.defaultCoinsPrice,
            coins = factory.apiHelper.userData.coins
        ),
        bootstrapper = GetCoinsStore.GetCoinsBootstrapper(
            factory.apiHelper,
            factory.storeProvider,
            factory.dispatcherProvider
        ),
        executorFactory = coroutineExecutorFactory(factory.dispatcherProvider.main) {
            /**
             * Both loads receive the executor scope (this). The loading, success and error
             * messages for prices and payways are handled by the reducer but never dispatched in
             * this file, so they can only reach it through that scope.
             */
            onAction<GetCoinsStore.Action.Init> {
                factory.loadCoinsPrices(this)
                factory.loadFreeCoinsPayways(this)
            }
            /**
             * Chat status and coin balance changes arrive as actions and are copied into state
             * unchanged.
             */
            onAction<GetCoinsStore.Action.ChangeChatStatus> { action ->
                dispatch(GetCoinsStoreFactory.Msg.ChangeChatStatus(action.isChatStatus))
            }
            onAction<GetCoinsStore.Action.ChangeCoins> { action ->
                dispatch(GetCoinsStoreFactory.Msg.ChangeCoins(action.coins))
            }
            /**
             * Re-running the payway load replaces the whole payway list through the same messages
             * that Init produces.
             */
            onAction<GetCoinsStore.Action.UpdateFreeCoinsPayway> {
                factory.loadFreeCoinsPayways(this)
            }
            /**
             * this@onAction passes the executor scope rather than the scope of the launched
             * coroutine.
             */
            onAction<GetCoinsStore.Action.ChangeVideoRewardedStatus> { action ->
                launch(factory.dispatcherProvider.io) {
                    // The action is passed on whole, so the factory reads its own fields.
                    factory.changeVideoRewardedStatus(this@onAction, action)
                }
            }

            //Выбор варианта покупки коинов
            onIntent<GetCoinsStore.Intent.ChangeGetCoinsVariant> { intent ->
                dispatch(GetCoinsStoreFactory.Msg.GetCoinsVariantChanged(intent.newCoinsPrice))
            }
            /**
             * A purchase starts only when no purchase is loading and the loaded payment data is
             * Native. Web data is handled by OpenPayLink instead.
             */
            onIntent<GetCoinsStore.Intent.BuyCoins> { intent ->
                when {
                    //Если идет оплата другой покупки
                    state().isLoadBuyCoins -> {}
                    // Any other payment data ends the intent silently, so no error is reported.
                    state().coinsPaymentData !is CoinsPaymentData.Native -> {}
                    else -> {
                        // The cast holds because the branch above has already excluded every
                        // non-Native value. find takes the first entry whose coinsType matches.
                        // For example, with entries of types A and B, a request for B buys B,
                        // while a request for C finds nothing.
                        val coinsPaymentData = (state().coinsPaymentData as CoinsPaymentData.Native).coinsPaymentData.find {
                            it.coinsType == intent.coinsType
                        }

                        // When no entry matches, the intent is dropped without a message.
                        if (coinsPaymentData != null) {
                            launch(factory.dispatcherProvider.io) {
                                // this@onIntent gives the factory the executor scope, not the
                                // scope of the io coroutine.
                                factory.buyCoins(this@onIntent, coinsPaymentData)
                            }
                        }
                    }
                }
            }
            /**
             * A link label is published only for Web payment data. With Native data, or before
             * prices have loaded, the intent does nothing.
             */
            onIntent<GetCoinsStore.Intent.OpenPayLink> {
                val coinsPaymentData = state().coinsPaymentData
                if (coinsPaymentData is CoinsPaymentData.Web) {
                    publish(GetCoinsStore.Label.OpenLink(coinsPaymentData.link))
                }
            }
            /**
             * The chosen payway is marked before any branch runs, so markedFreeCoinsPayway is set
             * even when the branch only navigates.
             */
            onIntent<GetCoinsStore.Intent.GetFreeCoins> { intent ->
                //Отмечаем последний способ получения коинов
                dispatch(GetCoinsStoreFactory.Msg.MarkFreeCoinsPayway(intent.freeCoinsPayway))

                when (intent.freeCoinsPayway) {
                    is FreeCoinsPayway.DailyRewards ->
                        factory.router.openDailyRewards()
                    is FreeCoinsPayway.RewardedVideo -> {

                        // The check uses the RewardedVideo entry held in state, not the instance
                        // carried by the intent.
                        val freeCoinsPayway = state().freeCoinsPayways.firstOrNull {
                            it is FreeCoinsPayway.RewardedVideo
                        }

                        // The video grant starts only when that entry exists and its days are
                        // above zero. With days equal to 0, the tap only marks the payway.
                        if (freeCoinsPayway != null && (freeCoinsPayway as FreeCoinsPayway.RewardedVideo).days > 0) {
                            launch(factory.dispatcherProvider.io) {
                                factory.rewardedVideoGrant()
                            }
                        }
                    }
                    is FreeCoinsPayway.InviteFriend ->
                        factory.router.openInviteFriend()
                    is FreeCoinsPayway.WheelOfFortune ->
                        factory.router.openWheelOfFortune()
                    is FreeCoinsPayway.SlotMachine ->
                        factory.router.openSlotMachine()
                    is FreeCoinsPayway.RewardLikeInGame ->
                        factory.router.openRewardLikeInGame()
                    is FreeCoinsPayway.UploadPhoto ->
                        factory.router.openUploadPhoto()
                    is FreeCoinsPayway.GoogleConnect ->
                        publish(GetCoinsStore.Label.NavigationGoogleConnect)
                    is FreeCoinsPayway.AddWidget ->
                        dispatch(GetCoinsStoreFactory.Msg.ChangeInstallWidgetVisible(true))
                }
            }
            /**
             * After a successful Google verification, a reward notice is shown with an empty first
             * field and the coins of the GoogleConnect entry in state.
             */
            onIntent<GetCoinsStore.Intent.SuccessVerifyGoogle> {
                val freeCoinsPayway = state().freeCoinsPayways.firstOrNull {
                    it is FreeCoinsPayway.GoogleConnect
                }

                // If no GoogleConnect entry is in state, no notice is shown, but the payways are
                // still reloaded.
                if (freeCoinsPayway != null) {
                    dispatch(
                        GetCoinsStoreFactory.Msg.RewardedNotifyShow(
                            rewardedNotifyData = GetCoinsStore.State.RewardedNotifyData(
                                "",
                                (freeCoinsPayway as FreeCoinsPayway.GoogleConnect).coins
                            )
                        )
                    )
                }

                factory.loadFreeCoinsPayways(this)
            }
            /**
             * The widget reward call makes no state change here; any result has to come from the
             * factory.
             */
            onIntent<GetCoinsStore.Intent.ActivateInstallWidgetReward> {
                launch(factory.dispatcherProvider.io) {
                    factory.installWidgetReward()
                }
            }
            /**
             * Mirrors SuccessVerifyGoogle, with the coins taken from the AddWidget entry instead.
             */
            onIntent<GetCoinsStore.Intent.SuccessInstallWidget> {
                val freeCoinsPayway = state().freeCoinsPayways.firstOrNull {
                    it is FreeCoinsPayway.AddWidget
                }

                if (freeCoinsPayway != null) {
                    dispatch(
                        GetCoinsStoreFactory.Msg.RewardedNotifyShow(
                            rewardedNotifyData = GetCoinsStore.State.RewardedNotifyData(
                                "",
                                (freeCoinsPayway as FreeCoinsPayway.AddWidget).coins
                            )
                        )
                    )
                }

                factory.loadFreeCoinsPayways(this)
                // Closes the install prompt that the AddWidget branch of GetFreeCoins opened.
                dispatch(GetCoinsStoreFactory.Msg.ChangeInstallWidgetVisible(false))
            }
            /**
             * Cancelling only closes the prompt, and the payway stays marked.
             */
            onIntent<GetCoinsStore.Intent.CancelInstallWidget> {
                dispatch(GetCoinsStoreFactory.Msg.ChangeInstallWidgetVisible(false))
            }
            onIntent<GetCoinsStore.Intent.HideRewardedNotify> {
                dispatch(GetCoinsStoreFactory.Msg.RewardedNotifyHide)
            }
            /**
             * Exit goes straight to the router and leaves state unchanged.
             */
            onIntent<GetCoinsStore.Intent.Exit> {
                factory.router.exit()
            }
        },
        //Store.State Reducer
        reducer = { msg: GetCoinsStoreFactory.Msg ->
            when (msg) {
                is GetCoinsStoreFactory.Msg.GetCoinsVariantChanged ->
                    copy(
                        chooseCoinsPrice = msg.newCoinsPrice
                    )
                is GetCoinsStoreFactory.Msg.GetCoinsPriceError ->
                    copy(
                        isLoadPrices = false,
                        isPricesError = true
                    )
                // Starting a price load clears any earlier price error.
                GetCoinsStoreFactory.Msg.GetCoinsPriceLoading ->
                    copy(
                        isLoadPrices = true,
                        isPricesError = false
                    )
                is GetCoinsStoreFactory.Msg.GetCoinsPriceSuccess ->
                    copy(
                        coinsPaymentData = msg.coinsPrices,
                        isLoadPrices = false
                    )
                is GetCoinsStoreFactory.Msg.BuyCoinsLoading ->
                    copy(
                        isLoadBuyCoins = msg.isLoadBuyCoins
                    )
                // Success and error both end the purchase loading, which lets BuyCoins through
                // again.
                GetCoinsStoreFactory.Msg.BuyCoinsSuccess ->
                    copy(
                        isLoadBuyCoins = false
                    )
                is GetCoinsStoreFactory.Msg.BuyCoinsError ->
                    copy(
                        isLoadBuyCoins = false
                    )
                // Payway loading and payway errors reuse isPricesError. A failed payway load
                // therefore sets the same flag as a failed price load, and starting a payway load
                // clears a price error.
                GetCoinsStoreFactory.Msg.GetFreeCoinsPaywaysLoading -> copy(isPricesError = false, freeCoinsLoading = true)
                is GetCoinsStoreFactory.Msg.GetFreeCoinsPaywaysError -> copy(isPricesError = true, freeCoinsLoading = false)
                is GetCoinsStoreFactory.Msg.GetFreeCoinsPaywaysSuccess -> {
                    // Only this success path filters the list; ChangeFreeCoinsPayways stores its
                    // list as given.
                    copy(
                        freeCoinsLoading = false,
                        freeCoinsPayways = msg.freeCoinsPayways.filter {
                            // RewardLikeInGame entries are kept only with days above zero. With
                            // days 0 the entry is dropped, and with days 3 it stays; entries of
                            // every other type pass unchanged.
                            if (it is FreeCoinsPayway.RewardLikeInGame) {
                                it.days > 0
                            } else {
                                true
                            }
                        }
                    )
                }
                is GetCoinsStoreFactory.Msg.ChangeFreeCoinsPayways -> copy(freeCoinsPayways = msg.freeCoinsPayways)
                is GetCoinsStoreFactory.Msg.ChangeRewardedId -> copy(rewardedId = msg.rewardedId)
                // Setting rewardedNotifyData to null is what hides the reward notice.
                GetCoinsStoreFactory.Msg.RewardedNotifyHide -> copy(rewardedNotifyData = null)
                is GetCoinsStoreFactory.Msg.RewardedNotifyShow -> copy(rewardedNotifyData = msg.rewardedNotifyData)
                is GetCoinsStoreFactory.Msg.ChangeChatStatus -> copy(isChatStatus = msg.isChatStatus)
                is GetCoinsStoreFactory.Msg.ChangeCoins -> copy(coins = msg.coins)
                is GetCoinsStoreFactory.Msg.ChangeInstallWidgetVisible -> copy(isShowInstallWidget = msg.isVisible)
                is GetCoinsStoreFactory.Msg.MarkFreeCoinsPayway -> copy(markedFreeCoinsPayway = msg.markedFreeCoinsPayway)
            }
        }
    ) {}
