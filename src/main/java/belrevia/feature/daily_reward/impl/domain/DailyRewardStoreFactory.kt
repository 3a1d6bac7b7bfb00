/*
 * Runs the daily reward screen as an MVIKotlin store. A bootstrapper action starts the first load,
 * and intents take either the daily reward or the extra coins. Every server call runs on the io
 * dispatcher, while messages are reduced on main. A successful take writes the balance to the
 * profile and sends news before the store's own state changes, then triggers a fresh load.
 * Failures go out as labels, and a failed load also marks the state as an error.
 */
package belrevia.feature.daily_reward.impl.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.daily_reward.DailyRewardApiService
import belrevia.core.network.api.daily_reward.models.DailyRewardNetwork
import belrevia.core.network.api.daily_reward.models.DailyRewardsNetwork
import belrevia.core.network.api.daily_reward.models.RewardCoinsNetwork
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.ChangedCoinsValueNews
import belrevia.feature.daily_reward.api.domain.DailyRewardRouter
import belrevia.feature.daily_reward.api.domain.DailyRewardStore
import belrevia.feature.daily_reward.api.domain.DailyRewardStore.Intent
import belrevia.feature.daily_reward.api.domain.DailyRewardStore.Label
import belrevia.feature.daily_reward.api.domain.DailyRewardStore.State
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the week of rewards on start; a reward taken shows its coins and loads the week again, as
 * the server moved it on. The balance is the server's answer (kept in the member's profile and told
 * as ChangedCoinsValueNews).
 */
class DailyRewardStoreFactory(
    private val storeFactory: StoreFactory,
    private val apiService: DailyRewardApiService,
    private val dispatchersProvider: DispatchersProvider,
    private val router: DailyRewardRouter,
    private val myProfileDataSource: MyProfileDataSource,
    private val globalNewsDataSource: GlobalNewsDataSource,
) {

    /**
     * The SimpleBootstrapper sends Init once when the store starts, so the week loads without the
     * screen sending an intent.
     */
    private sealed class Action {
        data object Init : Action()
    }

    /**
     * Loaded carries the whole network answer, which the reducer maps. Rewarded keeps both the
     * coins just taken and the new balance.
     */
    private sealed class Msg {
        data class Loaded(val rewards: DailyRewardsNetwork) : Msg()
        data object Failed : Msg()
        data class Rewarded(val coins: Int, val balance: Int) : Msg()
        data object RewardedHidden : Msg()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): DailyRewardStore =
        object : DailyRewardStore, Store<Intent, State, Label> by storeFactory.create(
            name = "DailyRewardStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = coroutineExecutorFactory<Intent, Action, State, Msg, Label>(dispatchersProvider.main) {

                // Turns a failed ApiResult into a label. A network error becomes NetworkError, and
                // a service error becomes ServiceError with an empty title and the server's
                // message. Success, or any other result, publishes nothing.
                fun CoroutineExecutorScope<State, Msg, Action, Label>.publishError(result: ApiResult<*>) {
                    when (result) {
                        is ApiResult.NetworkError -> publish(Label.NetworkError)
                        is ApiResult.ServiceError -> publish(Label.ServiceError(title = "", message = result.message))
                        else -> Unit
                    }
                }

                fun CoroutineExecutorScope<State, Msg, Action, Label>.load() {
                    launch {
                        // The call runs on io and the result comes back to the main executor
                        // before dispatch, so the reducer sees messages on main.
                        when (val result = withContext(dispatchersProvider.io) { apiService.getDailyRewards() }) {
                            is ApiResult.Success -> dispatch(Msg.Loaded(result.data))
                            else -> {
                                // Failed is dispatched before the label, so the state already has
                                // isError set when the label goes out.
                                dispatch(Msg.Failed)
                                publishError(result)
                            }
                        }
                    }
                }

                // Both take intents use this helper; call is the API request to run. For example,
                // GetExtraCoins passes getExtraCoins, and a Success with coins 50 and balance 1250
                // ends as rewardedCoins 50 and coinsAmount 1250, followed by a reload.
                fun CoroutineExecutorScope<State, Msg, Action, Label>.take(call: suspend () -> ApiResult<RewardCoinsNetwork>) {
                    launch {
                        val result = withContext(dispatchersProvider.io) {
                            // also returns the result unchanged and only adds the side effects, so
                            // failed results pass through as they came.
                            call().also {
                                if (it is ApiResult.Success) {
                                    myProfileDataSource.updateBalance(it.data.balance)
                                    globalNewsDataSource.sendNews(ChangedCoinsValueNews())
                                }
                            }
                        }
                        when (result) {
                            is ApiResult.Success -> {
                                // Rewarded is dispatched first so the coins sheet shows at once.
                                // load() then launches its own coroutine and replaces the week and
                                // balance when it answers; if that reload fails, isError becomes
                                // true even though a week was shown before.
                                dispatch(Msg.Rewarded(result.data.coins, result.data.balance))
                                load()
                            }
                            else -> publishError(result)
                        }
                    }
                }

                onAction<Action.Init> { load() }
                onIntent<Intent.GetDailyReward> { take { apiService.getDailyReward() } }
                onIntent<Intent.GetExtraCoins> { take { apiService.getExtraCoins() } }
                // Clearing rewardedCoins makes toUIState drop the bottom sheet.
                onIntent<Intent.HideRewardedNotify> { dispatch(Msg.RewardedHidden) }
                onIntent<Intent.Exit> { router.exit() }
            },
            reducer = { msg ->
                when (msg) {
                    is Msg.Loaded -> copy(
                        isLoading = false,
                        isError = false,
                        name = msg.rewards.name.orEmpty(),
                        rewards = msg.rewards.rewards.orEmpty().map { it.toReward() },
                        extraCoinsBonus = msg.rewards.extraCoins,
                        timeLeft = msg.rewards.timeLeft,
                        coinsAmount = msg.rewards.balance,
                    )
                    // Failed keeps the rewards and balance loaded earlier; only the two flags
                    // change.
                    Msg.Failed -> copy(isLoading = false, isError = true)
                    is Msg.Rewarded -> copy(rewardedCoins = msg.coins, coinsAmount = msg.balance)
                    Msg.RewardedHidden -> copy(rewardedCoins = null)
                }
            },
        ) {}

    /**
     * Maps the server's status text: "taken" becomes Taken, "available" becomes Available, and any
     * other value becomes Next. For example, a week with "taken", "available" and "locked" gives
     * Taken, Available and Next.
     */
    private fun DailyRewardNetwork.toReward() = State.Reward(
        day = day,
        coins = coins,
        status = when (status) {
            "taken" -> State.Status.Taken
            "available" -> State.Status.Available
            else -> State.Status.Next
        },
    )
}
