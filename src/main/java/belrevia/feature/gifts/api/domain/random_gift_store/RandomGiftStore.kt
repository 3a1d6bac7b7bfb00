/*
 * Defines the MVIKotlin store contract for sending a random gift: the intents the UI sends, the
 * state it renders, the one-off labels for send results, and the internal actions. The state
 * tracks gift price loading as Loading, Error or Success, where Success holds the prices and a
 * chosen item, along with the step (Hidden, ChangeGift, Confirm) and the wallet balance. The
 * bootstrapper starts one IO coroutine in init that merges the profile coin balance and gift price
 * results into actions and hands them to the store on the main dispatcher. dispose cancels that
 * coroutine.
 */
package belrevia.feature.gifts.api.domain.random_gift_store

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.gifts.api.domain.GiftsDataSource
import belrevia.feature.gifts.api.domain.models.GiftPrice
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

interface RandomGiftStore : Store<RandomGiftStore.Intent, RandomGiftStore.State, RandomGiftStore.Label> {

    sealed class Intent {
        data class SetUserData(val userData: State.UserData) : Intent()
        data class SendGift(
            val userId: Int
        ) : Intent()
        data object RefreshGifts : Intent()
        data object Show : Intent()
        data object Hide : Intent()
        data object Back : Intent()
        data class SetPrivate(
            val isPrivate: Boolean
        ) : Intent()

        data class ChangeGift(
            val giftId: String
        ) : Intent()
    }

    /**
     * giftsDataStatus has no default, so every State must be built with an explicit loading
     * status.
     */
    data class State(
        val userData: UserData = UserData(),
        val giftsDataStatus: GiftsDataStatus,
        val step: Step = Step.Hidden,
        val isPrivate: Boolean = false,
        val inWallet: Int = 0,
    ) {
        sealed class GiftsDataStatus {
            data class Success(
                val items: List<GiftPrice>,
                val randomItem: GiftPrice,
            ) : GiftsDataStatus()
            data object Loading : GiftsDataStatus()
            data object Error : GiftsDataStatus()
        }

        data class UserData(
            val userId: Int = 0,
            val gender: Gender = Gender.Female,
            val name: String = "",
            val photoUrl: String = ""
        )

        sealed class Step {
            data object Hidden : Step()
            data object ChangeGift : Step()
            /**
             * Confirm carries the gift being confirmed, whether the balance covers it, and whether
             * a send is in progress.
             */
            data class Confirm(
                val gift: GiftPrice,
                val isEnoughCoins: Boolean,
                val isLoading: Boolean
            ) : Step()
        }
    }

    sealed class Label {
        data object SentGiftSuccess : Label()
        data object SentGiftError : Label()
    }

    /**
     * Actions are internal to the store; the bootstrapper shown emits UpdateInWallet and
     * UpdateGiftPrices.
     */
    sealed class Action {
        data class UpdateGiftPrices(
            val apiResult: ApiResult<List<GiftPrice>>
        ) : Action()
        data object NextRandomGift : Action()
        data class UpdateInWallet(
            val inWallet: Int
        ) : Action()
    }

    class RandomGiftBootstrapper(
        private val giftsDataSource: GiftsDataSource,
        private val myProfileDataSource: MyProfileDataSource,
        private val dispatchersProvider: DispatchersProvider
    ) : Bootstrapper<Action> {

        /**
         * Holds the collecting coroutine so dispose can cancel it; it stays null until init runs.
         */
        private var job: Job? = null

        /**
         * Left empty because all work starts in init, where the action consumer is available.
         */
        override fun invoke() {}
        override fun dispose() { job?.cancel() }

        override fun init(actionConsumer: (Action) -> Unit) {
            // A fresh scope is created here, so the only way to stop the flows is to cancel this
            // job.
            job = CoroutineScope(dispatchersProvider.io).launch {
                // Wallet updates from the profile and gift price updates are forwarded as actions
                merge(
                    myProfileDataSource.myProfileFlow()
                        .mapNotNull { profile -> profile?.coins }
                        .distinctUntilChanged()
                        .map { coins ->
                            withContext(dispatchersProvider.main) {
                                // The consumer is always invoked on the main dispatcher, never
                                // from the IO thread.
                                actionConsumer(Action.UpdateInWallet(coins))
                            }
                        },
                    giftsDataSource.observeGifts()
                        .map { apiResult ->
                            withContext(dispatchersProvider.main) {
                                // Every result, including failures, is forwarded so the store can
                                // choose between Success and Error.
                                actionConsumer(Action.UpdateGiftPrices(apiResult))
                            }
                        }
                ).collect()
            }
        }
    }
}
