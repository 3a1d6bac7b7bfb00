/*
 * Runs the slot machine screen as a store. The bootstrapper's Unit action loads the balance and
 * spins, and Spin sends one request at a time, storing the reels, coins won, balance and spins the
 * server returns. Both calls run on io, and a successful spin updates the profile balance and
 * sends news before the state changes. The store has no labels, so every failure is shown through
 * message and isNetworkError in the state.
 */
package belrevia.feature.daily_reward.impl.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.daily_reward.DailyRewardApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.ChangedCoinsValueNews
import belrevia.feature.daily_reward.api.domain.DailyRewardRouter
import belrevia.feature.daily_reward.api.domain.slot_machine.SlotMachineStore
import belrevia.feature.daily_reward.api.domain.slot_machine.SlotMachineStore.Intent
import belrevia.feature.daily_reward.api.domain.slot_machine.SlotMachineStore.State
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the slot machine on start; a spin asks the server for the reels and the coins won, and the
 * balance is the server's answer (kept in the member's profile and told as ChangedCoinsValueNews).
 */
class SlotMachineStoreFactory(
    private val storeFactory: StoreFactory,
    private val apiService: DailyRewardApiService,
    private val dispatchersProvider: DispatchersProvider,
    private val router: DailyRewardRouter,
    private val myProfileDataSource: MyProfileDataSource,
    private val globalNewsDataSource: GlobalNewsDataSource,
) {

    /**
     * Failed carries the server's message, or null when there is none to carry.
     */
    private sealed class Msg {
        data class Loaded(val coins: Int, val spins: Int) : Msg()
        data object SpinLoading : Msg()
        data class Spun(val reels: List<Int>, val won: Int, val coins: Int, val spins: Int) : Msg()
        data class Failed(val message: String?) : Msg()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): SlotMachineStore =
        object : SlotMachineStore, Store<Intent, State, Nothing> by storeFactory.create(
            name = "SlotMachineStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = coroutineExecutorFactory<Intent, Unit, State, Msg, Nothing>(dispatchersProvider.main) {
                // Only a ServiceError yields a message; any other non-success result gives null,
                // which the reducer reads as a network error.
                fun failed(result: ApiResult<*>) = Msg.Failed((result as? ApiResult.ServiceError)?.message)

                // Unit is the only action the bootstrapper sends, so this load runs once when the
                // store starts.
                onAction<Unit> {
                    launch {
                        when (val result = withContext(dispatchersProvider.io) { apiService.getSlotMachine() }) {
                            is ApiResult.Success -> dispatch(Msg.Loaded(result.data.balance, result.data.spins))
                            else -> dispatch(failed(result))
                        }
                    }
                }
                onIntent<Intent.Spin> {
                    // The check and the SpinLoading dispatch run together on main before the
                    // launch, so a second Spin sent while a request is out returns here. The store
                    // does not check spins itself; a refusal comes back as a ServiceError message.
                    if (state().isSpinLoading) return@onIntent
                    dispatch(Msg.SpinLoading)
                    launch {
                        val result = withContext(dispatchersProvider.io) {
                            // also leaves the result unchanged; the profile and news are updated
                            // only on Success.
                            apiService.spinSlotMachine().also {
                                if (it is ApiResult.Success) {
                                    myProfileDataSource.updateBalance(it.data.balance)
                                    globalNewsDataSource.sendNews(ChangedCoinsValueNews())
                                }
                            }
                        }
                        when (result) {
                            is ApiResult.Success -> with(result.data) {
                                // The response's coins are the win and its balance is the new coin
                                // count, and a null reels list becomes empty. For example, reels
                                // [2, 2, 5], coins 10, balance 110 and spins 2 give won 10, coins
                                // 110 and spins 2.
                                dispatch(Msg.Spun(reels.orEmpty(), coins, balance, spins))
                            }
                            else -> dispatch(failed(result))
                        }
                    }
                }
                onIntent<Intent.Exit> { router.exit() }
            },
            reducer = { msg ->
                when (msg) {
                    is Msg.Loaded -> copy(isLoading = false, coins = msg.coins, spins = msg.spins)
                    // Starting a spin clears the previous message and network flag, so they only
                    // ever describe the latest request.
                    Msg.SpinLoading -> copy(isSpinLoading = true, message = null, isNetworkError = false)
                    is Msg.Spun -> copy(isSpinLoading = false, reels = msg.reels, won = msg.won, coins = msg.coins, spins = msg.spins)
                    is Msg.Failed -> copy(isLoading = false, isSpinLoading = false, message = msg.message, isNetworkError = msg.message == null)
                }
            },
        ) {}
}
