package belrevia.feature.daily_reward.api.domain.slot_machine

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The slot machine: a spin a day's free spins pay for; the server picks the reels and the coins won.
 */
interface SlotMachineStore : Store<SlotMachineStore.Intent, SlotMachineStore.State, Nothing> {

    sealed class Intent {
        data object Exit : Intent()
        data object Spin : Intent()
    }

    /**
     * reels are the symbols shown (0 until a spin); won, the coins of the last spin; message, the
     * server's refusal; isNetworkError, that the server was not reached.
     */
    data class State(
        val isLoading: Boolean = true,
        val isSpinLoading: Boolean = false,
        val coins: Int = 0,
        val spins: Int = 0,
        val reels: List<Int> = listOf(0, 0, 0),
        val won: Int? = null,
        val message: String? = null,
        val isNetworkError: Boolean = false,
    )
}
