package belrevia.feature.daily_reward.api.domain

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The daily reward screen: a week of rewards taken one a day, and extra coins once today's is
 * taken.
 */
interface DailyRewardStore : Store<DailyRewardStore.Intent, DailyRewardStore.State, DailyRewardStore.Label> {

    sealed class Intent {
        data object Exit : Intent()
        data object GetDailyReward : Intent()
        data object GetExtraCoins : Intent()
        data object HideRewardedNotify : Intent()
    }

    /**
     * timeLeft is the seconds to the next reward (0 while today's is not taken); rewardedCoins,
     * when set, are the coins just taken, shown until the member hides them.
     */
    data class State(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val name: String = "",
        val rewards: List<Reward> = emptyList(),
        val extraCoinsBonus: Int = 0,
        val timeLeft: Long = 0,
        val coinsAmount: Int = 0,
        val rewardedCoins: Int? = null,
    ) {
        data class Reward(val day: Int, val coins: Int, val status: Status)

        enum class Status { Taken, Available, Next }
    }

    sealed class Label {
        data object NetworkError : Label()
        data class ServiceError(val title: String, val message: String) : Label()
    }
}

/**
 * Leaves the daily reward screen.
 */
fun interface DailyRewardRouter {
    fun exit()
}
