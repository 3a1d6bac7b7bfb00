package belrevia.feature.daily_reward.api.domain.wheel_of_fortune

import belrevia.feature.inapp_billing.api.domain.models.free_coins.WheelFortuneRewardItem
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The wheel of fortune: a spin a day's free spins pay for; the server picks the prize and answers
 * with the balance and spins left.
 */
interface WheelFortuneStore : Store<WheelFortuneStore.Intent, WheelFortuneStore.State, WheelFortuneStore.Label> {

    sealed class Intent {
        data object Exit : Intent()
        data object SpinWheelFortune : Intent()
        data object ResetSpinStatus : Intent()
        data object GetAbonement : Intent()
        data object ConsumeReward : Intent()
        data object ClearAlertMessage : Intent()
    }

    /**
     * spinResult is the prize the wheel turns to (until the turn ends); reward, the prize shown in
     * its sheet until the member takes it; alertMessage, the server's refusal.
     */
    data class State(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val items: List<WheelFortuneRewardItem> = emptyList(),
        val coins: Int = 0,
        val spins: Int = 0,
        val coinsBonus: Int = 0,
        val hasAbonement: Boolean = false,
        val periodToWinSpins: Long = 0,
        val isSpinLoading: Boolean = false,
        val spinResult: WheelFortuneRewardItem? = null,
        val reward: WheelFortuneRewardItem? = null,
        val alertMessage: String? = null,
    )

    sealed class Label {
        data class AlertMessage(val messageId: Int) : Label()
    }
}

/**
 * Leaves the wheel, or opens the subscription that gives more spins.
 */
interface WheelFortuneRouter {
    fun exit()
    fun openAbonement()
}
