/*
 * Runs a random-gift flow as an MVIKotlin store. State holds the loaded gift list with one
 * randomly picked item, the wallet balance, user data, a private-sending flag and a step that
 * moves between Hidden, ChangeGift and Confirm. The coroutine executor turns intents, and actions
 * from the bootstrapper or from forward, into Msg values. The reducer copies each Msg into a
 * single State field. Network and list work runs on the io dispatcher and switches back to the
 * main dispatcher before each dispatch or publish. A send moves Confirm into loading; success
 * rerolls the random item, hides the flow and clears the private flag.
 */
package belrevia.feature.gifts.api.domain.random_gift_store

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.gifts.api.domain.GiftRouter
import belrevia.feature.gifts.api.domain.GiftsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the dependencies shared by every store it builds; each call to create returns a new,
 * independent store instance.
 */
class RandomGiftStoreFactory(
    private val storeFactory: StoreFactory,
    private val giftsDataSource: GiftsDataSource,
    private val myProfileDataSource: MyProfileDataSource,
    private val giftRouter: GiftRouter,
    private val dispatchersProvider: DispatchersProvider,
) {
    /**
     * Wraps the store returned by storeFactory.create in an anonymous object that delegates Store,
     * so the result also satisfies RandomGiftStore. Gifts start as Loading, and every other State
     * field takes the defaults of the State constructor.
     */
    fun create(): RandomGiftStore =
        object : RandomGiftStore,
            Store<RandomGiftStore.Intent, RandomGiftStore.State, RandomGiftStore.Label> by
            storeFactory.create<RandomGiftStore.Intent, RandomGiftStore.Action, Msg, RandomGiftStore.State, RandomGiftStore.Label>(
                name = "RandomGiftStore",
                initialState = RandomGiftStore.State(
                    giftsDataStatus = RandomGiftStore.State.GiftsDataStatus.Loading
                ),
                bootstrapper = RandomGiftStore.RandomGiftBootstrapper(
                    giftsDataSource = giftsDataSource,
                    myProfileDataSource = myProfileDataSource,
                    dispatchersProvider = dispatchersProvider
                ),
                executorFactory = coroutineExecutorFactory<RandomGiftStore.Intent, RandomGiftStore.Action, RandomGiftStore.State, Msg, RandomGiftStore.Label>(
                    dispatchersProvider.main
                ) {
                    // Intent handling runs on the main dispatcher given to
                    // coroutineExecutorFactory, so state() and dispatch here need no context
                    // switch.
                    onIntent<RandomGiftStore.Intent> { intent ->
                        when (intent) {
                            is RandomGiftStore.Intent.SetUserData -> {
                                dispatch(Msg.UpdateUserData(intent.userData))
                            }

                            is RandomGiftStore.Intent.RefreshGifts -> {
                                // Only asks the data source to refresh. The store's gift list
                                // changes only when an UpdateGiftPrices action later reaches the
                                // handler below.
                                giftsDataSource.refreshGiftPrices()
                            }

                            is RandomGiftStore.Intent.Back -> {
                                // Back goes one step backward: ChangeGift goes to Hidden, and
                                // Confirm goes to ChangeGift. Hidden, and a Confirm that is still
                                // loading, are left unchanged.
                                when (val step = state().step) {
                                    RandomGiftStore.State.Step.ChangeGift -> {
                                        dispatch(Msg.ChangeStep(RandomGiftStore.State.Step.Hidden))
                                    }

                                    is RandomGiftStore.State.Step.Confirm -> {
                                        // While a send is in flight the step stays on Confirm, so
                                        // the loading and result updates below still apply to the
                                        // visible step.
                                        if (!step.isLoading) {
                                            dispatch(Msg.ChangeStep(RandomGiftStore.State.Step.ChangeGift))
                                        }
                                    }

                                    else -> Unit
                                }
                            }

                            is RandomGiftStore.Intent.Show -> {
                                dispatch(Msg.ChangeStep(RandomGiftStore.State.Step.ChangeGift))
                            }

                            is RandomGiftStore.Intent.Hide -> {
                                // Hide closes every step except a Confirm whose send is still
                                // loading.
                                when (val step = state().step) {
                                    is RandomGiftStore.State.Step.Confirm -> {
                                        if (!step.isLoading) {
                                            dispatch(Msg.ChangeStep(RandomGiftStore.State.Step.Hidden))
                                        }
                                    }

                                    else -> dispatch(Msg.ChangeStep(RandomGiftStore.State.Step.Hidden))
                                }
                                // Forwarded even when a loading Confirm blocked the hide, so every
                                // Hide intent rerolls the displayed random gift if the list is
                                // loaded.
                                RandomGiftStore.Action.NextRandomGift.let(this::forward)
                            }

                            is RandomGiftStore.Intent.SendGift -> {
                                // SendGift is acted on only from the Confirm step; in any other
                                // step it is ignored.
                                when (val step = state().step) {
                                    is RandomGiftStore.State.Step.Confirm -> {
                                        // Drops repeated taps while a send is already running.
                                        if (step.isLoading) return@onIntent
                                        // Total cost includes the private surcharge when sending privately
                                        if ((step.gift.price + (if (state().isPrivate) step.gift.privatePrice else 0)) <= state().inWallet) {
                                            // Loading is set synchronously before the coroutine
                                            // starts. A second SendGift arriving in between
                                            // therefore hits the isLoading check above instead of
                                            // sending twice.
                                            dispatch(Msg.ChangeStep(step.copy(isLoading = true)))
                                            // The coroutine keeps the Confirm step captured at
                                            // this point. Every later step update is a copy of
                                            // that captured step. isPrivate is read from state
                                            // when the request is built.
                                            launch(dispatchersProvider.io) {
                                                giftsDataSource.sendGift(
                                                    intent.userId,
                                                    step.gift,
                                                    state().isPrivate
                                                ).collect { apiResult ->
                                                    when (apiResult) {
                                                        // A Loading emission re-asserts isLoading on the
                                                        // captured step.
                                                        ApiResult.Loading -> withContext(dispatchersProvider.main) {
                                                            dispatch(
                                                                Msg.ChangeStep(
                                                                    step.copy(isLoading = true)
                                                                )
                                                            )
                                                        }

                                                        is ApiResult.NetworkError,
                                                        is ApiResult.ServiceError -> {
                                                            // The error label is published first, then loading
                                                            // is cleared so the user can retry or go back.
                                                            // isPrivate is left as it was.
                                                            withContext(dispatchersProvider.main) {
                                                                publish(RandomGiftStore.Label.SentGiftError)
                                                                dispatch(
                                                                    Msg.ChangeStep(
                                                                        step.copy(isLoading = false)
                                                                    )
                                                                )
                                                            }
                                                        }

                                                        is ApiResult.Success -> {
                                                            // State is read on the io dispatcher. The random
                                                            // item is rerolled only when the list is loaded.
                                                            val giftsDataStatus = state().giftsDataStatus
                                                            if (giftsDataStatus is RandomGiftStore.State.GiftsDataStatus.Success) {
                                                                // In this store, a Success status is built only from
                                                                // a non-empty filtered list and is otherwise only
                                                                // copied, so random() here has items to pick from.
                                                                val randomItem = giftsDataStatus.items.random()
                                                                withContext(dispatchersProvider.main) {
                                                                    dispatch(
                                                                        Msg.UpdateGiftsDataStatus(
                                                                            giftsDataStatus.copy(
                                                                                randomItem = randomItem
                                                                            )
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                            // Order: the success label goes out before the flow
                                                            // hides and the private flag resets to false for the
                                                            // next gift.
                                                            withContext(dispatchersProvider.main) {
                                                                publish(RandomGiftStore.Label.SentGiftSuccess)
                                                                dispatch(Msg.ChangeStep(RandomGiftStore.State.Step.Hidden))
                                                                dispatch(Msg.SetPrivate(false))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Reached when the balance is too low. Example: price
                                            // 100, privatePrice 20, isPrivate true, inWallet 110
                                            // gives 120 > 110, so the gifts screen opens and
                                            // nothing is sent.
                                            giftRouter.openGifts()
                                        }
                                    }

                                    else -> Unit
                                }
                            }

                            is RandomGiftStore.Intent.ChangeGift -> {
                                // Choosing a gift works only once the list is loaded; while it is
                                // Loading or Error the intent is ignored.
                                when (val giftsDataStatus = state().giftsDataStatus) {
                                    is RandomGiftStore.State.GiftsDataStatus.Success -> {
                                        // The intent's giftId is converted with toInt and compared
                                        // with each gift's giftId. The first match wins; if
                                        // nothing matches, the step stays as it is.
                                        giftsDataStatus.items.firstOrNull { gift ->
                                            gift.giftId == intent.giftId.toInt()
                                        }?.let {
                                            // Uses the same cost rule as SendGift, and the
                                            // comparison is inclusive. Example: price 50, not
                                            // private, inWallet 50 gives 50 <= 50, so
                                            // isEnoughCoins is true.
                                            RandomGiftStore.State.Step.Confirm(
                                                gift = it,
                                                isEnoughCoins = (it.price + (if (state().isPrivate) it.privatePrice else 0)) <= state().inWallet,
                                                isLoading = false
                                            ).also { step ->
                                                dispatch(Msg.ChangeStep(step))
                                            }
                                        }
                                    }

                                    else -> Unit
                                }
                            }

                            is RandomGiftStore.Intent.SetPrivate -> {
                                // Changing isPrivate does not recompute isEnoughCoins on an open
                                // Confirm step; that value is refreshed only by ChangeGift or
                                // UpdateInWallet.
                                dispatch(Msg.SetPrivate(intent.isPrivate))
                            }
                        }
                    }
                    // Picks again from the whole list, so the same gift can come up twice in a
                    // row. If the list is not loaded, nothing happens.
                    onAction<RandomGiftStore.Action.NextRandomGift> {
                        launch(dispatchersProvider.io) {
                            when (val giftsDataStatus = state().giftsDataStatus) {
                                is RandomGiftStore.State.GiftsDataStatus.Success -> {
                                    val randomItem = giftsDataStatus.items.random()
                                    withContext(dispatchersProvider.main) {
                                        dispatch(
                                            Msg.UpdateGiftsDataStatus(
                                                giftsDataStatus.copy(
                                                    randomItem = randomItem
                                                )
                                            )
                                        )
                                    }
                                }

                                else -> Unit
                            }
                        }
                    }
                    // Maps each price result onto the gift status. A Loading result replaces any
                    // earlier Success with Loading, and both error kinds become Error.
                    onAction<RandomGiftStore.Action.UpdateGiftPrices> { apiResult ->
                        launch(dispatchersProvider.io) {
                            val giftsDataStatus = when (val it = apiResult.apiResult) {
                                ApiResult.Loading -> RandomGiftStore.State.GiftsDataStatus.Loading

                                is ApiResult.NetworkError,
                                is ApiResult.ServiceError -> RandomGiftStore.State.GiftsDataStatus.Error

                                is ApiResult.Success -> {
                                    // Gifts with a price of 0 or below are dropped. Example:
                                    // prices [0, 30, 0] leave one item, which also becomes the
                                    // random item. If every price is 0, the status becomes Error
                                    // instead of an empty Success.
                                    it.data.filter { it.price > 0 }
                                        .let { items ->
                                            if (items.isEmpty()) {
                                                RandomGiftStore.State.GiftsDataStatus.Error
                                            } else {
                                                RandomGiftStore.State.GiftsDataStatus.Success(
                                                    items = items,
                                                    randomItem = items.random()
                                                )
                                            }
                                        }
                                }
                            }
                            // Every computed status is dispatched on the main dispatcher,
                            // including a Loading or Error that replaces loaded data.
                            withContext(dispatchersProvider.main) {
                                dispatch(
                                    Msg.UpdateGiftsDataStatus(giftsDataStatus)
                                )
                            }
                        }
                    }
                    // Stores the new balance first, then recomputes affordability for an open
                    // Confirm step. The comparison uses the action's value directly and reads
                    // isPrivate from state.
                    onAction<RandomGiftStore.Action.UpdateInWallet> { inWallet ->
                        dispatch(Msg.UpdateInWallet(inWallet.inWallet))
                        // Only Confirm carries isEnoughCoins; in the other steps only the balance
                        // changes.
                        when (val step = state().step) {
                            is RandomGiftStore.State.Step.Confirm -> {
                                dispatch(
                                    Msg.ChangeStep(
                                        step = step.copy(
                                            isEnoughCoins = (step.gift.price + (if (state().isPrivate) step.gift.privatePrice else 0)) <= inWallet.inWallet
                                        )
                                    )
                                )
                            }

                            else -> Unit
                        }
                    }
                },
                reducer = { msg ->
                    when (msg) {
                        is Msg.UpdateGiftsDataStatus -> copy(
                            giftsDataStatus = msg.giftsDataStatus
                        )

                        is Msg.UpdateInWallet -> copy(
                            inWallet = msg.inWallet
                        )

                        is Msg.UpdateUserData -> copy(
                            userData = msg.userData
                        )

                        is Msg.ChangeStep -> copy(
                            step = msg.step
                        )

                        is Msg.SetPrivate -> copy(
                            isPrivate = msg.isPrivate
                        )
                    }
                }
            ) {}

    /**
     * Msg values are private to the store, and the reducer is the only place they turn into state.
     * Each Msg replaces exactly one State field through copy.
     */
    private sealed class Msg {
        data class UpdateGiftsDataStatus(val giftsDataStatus: RandomGiftStore.State.GiftsDataStatus) : Msg()
        data class UpdateInWallet(val inWallet: Int) : Msg()
        data class UpdateUserData(val userData: RandomGiftStore.State.UserData) : Msg()
        /**
         * ChangeStep carries a whole step, so loading and isEnoughCoins changes are made by
         * dispatching a copied Confirm.
         */
        data class ChangeStep(val step: RandomGiftStore.State.Step) : Msg()
        /**
         * SetPrivate comes both from the user's intent and from the reset to false after a
         * successful send.
         */
        data class SetPrivate(val isPrivate: Boolean) : Msg()
    }
}
