package belrevia.feature.daily_reward.impl.presentation

import android.content.res.Resources
import belrevia.feature.daily_reward.R
import belrevia.feature.daily_reward.api.domain.DailyRewardStore

/**
 * What the daily reward screen shows: the week of rewards once loaded, and the sheet of coins just
 * taken.
 */
data class UIState(
    val status: InitialStatus,
    val bottomSheetData: RewardBottomSheetData? = null,
) {
    sealed class InitialStatus {
        data object Loading : InitialStatus()
        data object Error : InitialStatus()

        /**
         * timeLeft is the time to the next reward as h:mm, empty while today's can be taken.
         */
        data class Success(
            val name: String,
            val rewards: List<DailyRewardStore.State.Reward>,
            val extraCoinsBonus: Int,
            val timeLeft: String,
            val coinsAmount: Int,
        ) : InitialStatus()
    }
}

data class RewardBottomSheetData(val title: String, val coins: Int)

fun DailyRewardStore.State.toUIState(resources: Resources): UIState = UIState(
    status = when {
        isLoading -> UIState.InitialStatus.Loading
        isError -> UIState.InitialStatus.Error
        else -> UIState.InitialStatus.Success(
            name = name,
            rewards = rewards,
            extraCoinsBonus = extraCoinsBonus,
            timeLeft = if (timeLeft > 0) "%d:%02d".format(timeLeft / 3600, timeLeft % 3600 / 60) else "",
            coinsAmount = coinsAmount,
        )
    },
    bottomSheetData = rewardedCoins?.let { RewardBottomSheetData(resources.getString(R.string.l), it) },
)
