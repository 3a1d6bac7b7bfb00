/*
 * Runs the wheel of fortune screen as a store. The bootstrapper loads the wheel, and each spin
 * walks the state from spinResult to reward and then to empty, as the screen reports the turn
 * ending and the prize being taken. Server calls run on io, and a successful spin updates the
 * profile balance and sends news before the state changes. A service refusal is kept as
 * alertMessage in the state, while any other failure is published once as an AlertMessage label
 * with the network error string.
 */
package belrevia.feature.daily_reward.impl.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.daily_reward.DailyRewardApiService
import belrevia.core.network.api.daily_reward.models.WheelFortuneNetwork
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.ChangedCoinsValueNews
import belrevia.feature.daily_reward.R
import belrevia.feature.daily_reward.api.domain.wheel_of_fortune.WheelFortuneRouter
import belrevia.feature.daily_reward.api.domain.wheel_of_fortune.WheelFortuneStore
import belrevia.feature.daily_reward.api.domain.wheel_of_fortune.WheelFortuneStore.Intent
import belrevia.feature.daily_reward.api.domain.wheel_of_fortune.WheelFortuneStore.Label
import belrevia.feature.daily_reward.api.domain.wheel_of_fortune.WheelFortuneStore.State
import belrevia.feature.inapp_billing.api.domain.models.free_coins.WheelFortuneRewardItem
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the wheel on start; a spin asks the server, which picks the prize: the wheel turns to it,
 * and the balance and spins are the server's answer (kept in the member's profile and told to the
 * app as ChangedCoinsValueNews).
 */
class WheelFortuneStoreFactory(
    private val storeFactory: StoreFactory,
    private val apiService: DailyRewardApiService,
    private val dispatchersProvider: DispatchersProvider,
    private val router: WheelFortuneRouter,
    private val myProfileDataSource: MyProfileDataSource,
    private val globalNewsDataSource: GlobalNewsDataSource,
) {

    /**
     * Init is the bootstrapper's only action, sent when the store starts.
     */
    private sealed class Action {
        data object Init : Action()
    }

    private sealed class Msg {
        data class Loaded(val wheel: WheelFortuneNetwork) : Msg()
        data object Failed : Msg()
        /**
         * SpinLoading carries the flag both ways: true before the request and false after it.
         */
        data class SpinLoading(val isLoading: Boolean) : Msg()
        /**
         * item is null when the server's prize id matches none of the loaded items.
         */
        data class Spun(val item: WheelFortuneRewardItem?, val balance: Int, val spins: Int) : Msg()
        data object SpinEnded : Msg()
        data object RewardConsumed : Msg()
        data class Alert(val message: String?) : Msg()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): WheelFortuneStore =
        object : WheelFortuneStore, Store<Intent, State, Label> by storeFactory.create(
            name = "WheelFortuneStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = coroutineExecutorFactory<Intent, Action, State, Msg, Label>(dispatchersProvider.main) {
                onAction<Action.Init> {
                    launch {
                        when (val result = withContext(dispatchersProvider.io) { apiService.getWheelFortune() }) {
                            is ApiResult.Success -> dispatch(Msg.Loaded(result.data))
                            else -> {
                                dispatch(Msg.Failed)
                                // A failed load sets isError, then either stores the server's
                                // message or publishes the network label.
                                if (result is ApiResult.ServiceError) dispatch(Msg.Alert(result.message))
                                else publish(Label.AlertMessage(R.string.network_error))
                            }
                        }
                    }
                }
                onIntent<Intent.SpinWheelFortune> {
                    // A spin is refused in three cases: while a request is out, while a prize is
                    // still turning (until ResetSpinStatus), or while a prize sheet is open (until
                    // ConsumeReward). This keeps one prize in hand at a time.
                    if (state().isSpinLoading || state().spinResult != null || state().reward != null) return@onIntent
                    dispatch(Msg.SpinLoading(true))
                    launch {
                        val result = withContext(dispatchersProvider.io) {
                            apiService.spinWheelFortune().also {
                                if (it is ApiResult.Success) {
                                    myProfileDataSource.updateBalance(it.data.balance)
                                    globalNewsDataSource.sendNews(ChangedCoinsValueNews())
                                }
                            }
                        }
                        // Loading ends before the result is dispatched, whatever the outcome.
                        dispatch(Msg.SpinLoading(false))
                        when (result) {
                            is ApiResult.Success -> dispatch(
                                Msg.Spun(state().items.firstOrNull { it.id == result.data.itemId }, result.data.balance, result.data.spins)
                            )
                            is ApiResult.ServiceError -> dispatch(Msg.Alert(result.message))
                            else -> publish(Label.AlertMessage(R.string.network_error))
                        }
                    }
                }
                // The screen sends this when the turn has ended.
                onIntent<Intent.ResetSpinStatus> { dispatch(Msg.SpinEnded) }
                onIntent<Intent.ConsumeReward> { dispatch(Msg.RewardConsumed) }
                // A null alert clears alertMessage once the screen has shown it.
                onIntent<Intent.ClearAlertMessage> { dispatch(Msg.Alert(null)) }
                onIntent<Intent.GetAbonement> { router.openAbonement() }
                onIntent<Intent.Exit> { router.exit() }
            },
            reducer = { msg ->
                when (msg) {
                    is Msg.Loaded -> copy(
                        isLoading = false,
                        isError = false,
                        items = msg.wheel.items.orEmpty().map {
                            // Only the type text "spins" gives Type.Spins; any other value is read
                            // as Coins. For example, an item with type "spins" and value 2 becomes
                            // a two-spin prize.
                            WheelFortuneRewardItem(
                                id = it.id,
                                type = if (it.type == "spins") WheelFortuneRewardItem.Type.Spins else WheelFortuneRewardItem.Type.Coins,
                                value = it.value,
                            )
                        },
                        coins = msg.wheel.balance,
                        spins = msg.wheel.spins,
                        coinsBonus = msg.wheel.coinsBonus,
                        hasAbonement = msg.wheel.hasAbonement,
                        periodToWinSpins = msg.wheel.periodToWinSpins,
                    )
                    // Failed keeps any items loaded before; only the flags change.
                    Msg.Failed -> copy(isLoading = false, isError = true)
                    is Msg.SpinLoading -> copy(isSpinLoading = msg.isLoading)
                    is Msg.Spun -> copy(spinResult = msg.item, coins = msg.balance, spins = msg.spins)
                    // Inside copy, spinResult still reads the current state's value, so the prize
                    // that was turning becomes the reward in the same step that clears spinResult.
                    Msg.SpinEnded -> copy(spinResult = null, reward = spinResult)
                    // Clearing reward closes the sheet and lifts the last condition of the spin
                    // guard.
                    Msg.RewardConsumed -> copy(reward = null)
                    is Msg.Alert -> copy(alertMessage = msg.message)
                }
            },
        ) {}
}
