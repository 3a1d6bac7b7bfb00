/*
 * Connects a RandomGiftStore to the send-gift UI. Events given to accept become store intents,
 * store labels are re-emitted on labels, and each store state is mapped into a SendGiftUiData
 * pushed to uiDataState. All three bindings run on the main dispatcher, and only while the binding
 * lifecycle, which mirrors the host, is started. dispose has to be called to detach from the host
 * and end them.
 */
package belrevia.feature.gifts.impl.presentation.send_gift.binder

import androidx.lifecycle.Lifecycle

import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.gifts.R
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore
import belrevia.feature.gifts.impl.presentation.send_gift.GiftItemUiData
import belrevia.feature.gifts.impl.presentation.send_gift.SendGiftUiData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull

class SendGiftBinder(
    private val store: RandomGiftStore,
    lifecycle: Lifecycle,
    private val dispatchersProvider: DispatchersProvider
) {

    // The bindings follow the host's lifecycle through this registry until dispose, so a dialog
    // that leaves composition stops them while the host lives on.
    private val hostLifecycle = lifecycle.asEssentyLifecycle()
    private val bindingLifecycle = LifecycleRegistry()

    /**
     * There is no replay, so events sent while the bindings are stopped are lost. The single extra
     * slot lets tryEmit succeed without suspending while one event is waiting.
     */
    private val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = 1)

    /**
     * Store labels are re-emitted here. emit suspends only while this one-slot buffer is full and
     * a collector lags behind.
     */
    private val mutableLabels = MutableSharedFlow<RandomGiftStore.Label>(extraBufferCapacity = 1)
    val labels: Flow<RandomGiftStore.Label> = mutableLabels

    /**
     * Holds the default SendGiftUiData until the first store state arrives.
     */
    val uiDataState = MutableStateFlow(value = SendGiftUiData())

    init {
        // The registry registers as a callback on the host, so it follows the host's start and
        // stop.
        hostLifecycle.subscribe(bindingLifecycle)
        bind(
            lifecycle = bindingLifecycle,
            BinderLifecycleMode.START_STOP,
            mainContext = dispatchersProvider.main
        ) {
            mutableEvents.mapNotNull(getIntentMapper) bindTo store
            store.labels bindTo { mutableLabels.emit(it) }
            // Error and Loading both map to the default screen data, so the UI shows the same
            // thing in either case.
            store.states bindTo { wish ->
                val screenData = when (val data = wish.giftsDataStatus) {
                    RandomGiftStore.State.GiftsDataStatus.Error -> SendGiftUiData()
                    RandomGiftStore.State.GiftsDataStatus.Loading -> SendGiftUiData()
                    is RandomGiftStore.State.GiftsDataStatus.Success -> {
                        // In Confirm, the shown price adds privatePrice only when the gift is
                        // private. For example, price 100 with privatePrice 20 gives 120 when
                        // private and 100 otherwise.
                        val screen = when (val step = wish.step) {
                            RandomGiftStore.State.Step.ChangeGift -> SendGiftUiData.Screen.ChangeGift
                            is RandomGiftStore.State.Step.Confirm -> SendGiftUiData.Screen.Confirm(
                                giftIconUrl = step.gift.iconUrl,
                                giftPrice = step.gift.price + if (wish.isPrivate) step.gift.privatePrice else 0,
                                privatePrice = step.gift.privatePrice,
                                expired = step.gift.expire,
                                inWallet = wish.inWallet,
                                isPrivate = wish.isPrivate,
                                isEnoughCoins = step.isEnoughCoins,
                                isLoading = step.isLoading
                            )

                            RandomGiftStore.State.Step.Hidden -> SendGiftUiData.Screen.Hidden
                        }
                        // Hidden reuses the choose-gift title, and only Confirm gets the confirm
                        // title. This matches the back button, which is shown only in Confirm.
                        val tittle = when (wish.step) {
                            RandomGiftStore.State.Step.ChangeGift -> R.string.choose_gift_title
                            is RandomGiftStore.State.Step.Confirm -> R.string.confirm_gift_title
                            RandomGiftStore.State.Step.Hidden -> R.string.choose_gift_title
                        }
                        // Items priced 0 or below are left out of the list, and gift ids are
                        // turned into strings. randomItem is passed through without that filter.
                        SendGiftUiData(
                            screen = screen,
                            backButtonVisible = wish.step is RandomGiftStore.State.Step.Confirm,
                            titleResId = tittle,
                            items = data.items
                                .filter { it.price > 0 }
                                .map { GiftItemUiData(it.giftId.toString(), it.iconUrl, it.price) },
                            randomItem = data.randomItem,
                        )
                    }
                }
                uiDataState.emit(screenData)
            }
        }

    }

    fun accept(event: Event) {
        // tryEmit does not suspend, so UI callbacks can call it directly. If the one-slot buffer
        // is already full, the event is dropped and the false result is ignored.
        mutableEvents.tryEmit(event)
    }

    /**
     * Unsubscribing first keeps later host transitions away from the registry, and then destroy
     * ends the bindings for good.
     */
    fun dispose() {
        hostLifecycle.unsubscribe(bindingLifecycle)
        bindingLifecycle.destroy()
    }

}
