package belrevia.feature.daily_reward.impl.presentation.wheel_of_fortune

import android.content.res.Resources
import belrevia.core.utils.presentation.common.AlertDialogUIData
import belrevia.feature.daily_reward.R
import belrevia.feature.daily_reward.api.domain.wheel_of_fortune.WheelFortuneStore
import belrevia.feature.inapp_billing.api.domain.models.free_coins.WheelFortuneRewardItem

/**
 * What the wheel of fortune shows: the prizes once loaded, the balance and spins as the server
 * answered, the turn to a prize, its sheet, and the server's refusal.
 */
data class UIState(
    val initStatus: InitStatus,
    val coinsCount: Int,
    val spinsCount: Int,
    val coinsBonus: Int,
    val periodToWinSpins: String,
    val spinButtonType: SpinButtonType,
    val abonementExtraLabelType: AbonementExtraLabelType,
    val spinStatus: SpinStatus,
    val pendingSpins: Boolean,
    val isLoading: Boolean,
    val rewardDialog: Pair<RewardTicket, WheelFortuneRewardItem>?,
    val coinsReward: Int,
    val alertDialogData: AlertDialogUIData?,
) {
    sealed class InitStatus {
        data object Loading : InitStatus()
        data object Error : InitStatus()
        data class Success(val items: List<WheelFortuneRewardItem>) : InitStatus()
    }

    /** Spin while spins are left; else the subscription's offer of more. */
    enum class SpinButtonType { Spin, Inactive }

    /** MoreSpins: the subscription's extra spins are offered to a member without one. */
    enum class AbonementExtraLabelType { None, MoreSpins }

    sealed class SpinStatus {
        data object Idle : SpinStatus()

        /** The wheel turns to the prize at [index]. */
        data class Spinning(val index: Int) : SpinStatus()
    }

    data class RewardTicket(val title: String, val spinCount: Int)
}

fun WheelFortuneStore.State.toUIState(resources: Resources): UIState = UIState(
    initStatus = when {
        isLoading -> UIState.InitStatus.Loading
        isError -> UIState.InitStatus.Error
        else -> UIState.InitStatus.Success(items)
    },
    coinsCount = coins,
    spinsCount = spins,
    coinsBonus = if (reward?.type == WheelFortuneRewardItem.Type.Coins) coinsBonus else 0,
    periodToWinSpins = "%d:%02d".format(periodToWinSpins / 3600, periodToWinSpins % 3600 / 60),
    spinButtonType = if (spins > 0) UIState.SpinButtonType.Spin else UIState.SpinButtonType.Inactive,
    abonementExtraLabelType = if (hasAbonement) UIState.AbonementExtraLabelType.None else UIState.AbonementExtraLabelType.MoreSpins,
    spinStatus = spinResult?.let { UIState.SpinStatus.Spinning(items.indexOf(it)) } ?: UIState.SpinStatus.Idle,
    pendingSpins = isSpinLoading || spinResult != null,
    isLoading = isSpinLoading,
    rewardDialog = reward?.let {
        UIState.RewardTicket(
            title = resources.getString(R.string.wheel_you_won),
            spinCount = if (it.type == WheelFortuneRewardItem.Type.Spins) it.value else 0,
        ) to it
    },
    coinsReward = reward?.takeIf { it.type == WheelFortuneRewardItem.Type.Coins }?.value ?: 0,
    alertDialogData = alertMessage?.let { AlertDialogUIData(text = it, isVisible = true) },
)
