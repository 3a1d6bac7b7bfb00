package belrevia.feature.inapp_billing.api.domain.models.free_coins

/**
 * A prize of the wheel of fortune: [value] coins or [value] more spins.
 */
data class WheelFortuneRewardItem(val id: Int, val type: Type, val value: Int) {
    enum class Type { Coins, Spins }
}
