package belrevia.core.network.api.daily_reward.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * time_left is in seconds; extra_coins is 0 when there are none to take.
 */
class DailyRewardsNetwork(
    @Json(name = "name") val name: String? = null,
    @Json(name = "balance") val balance: Int = 0,
    @Json(name = "rewards") val rewards: List<DailyRewardNetwork>? = null,
    @Json(name = "time_left") val timeLeft: Long = 0,
    @Json(name = "extra_coins") val extraCoins: Int = 0,
) : StatusResponseNetwork()

/**
 * status is "taken", "available" (today's, not taken yet) or "next".
 */
class DailyRewardNetwork(
    @Json(name = "day") val day: Int = 0,
    @Json(name = "coins") val coins: Int = 0,
    @Json(name = "status") val status: String? = null,
)

class RewardCoinsNetwork(
    @Json(name = "coins") val coins: Int = 0,
    @Json(name = "balance") val balance: Int = 0,
) : StatusResponseNetwork()

/**
 * gender is 1 for male, 2 for female; progress is the share of the task done, 0 to 1.
 */
class InviteFriendNetwork(
    @Json(name = "name") val name: String? = null,
    @Json(name = "gender") val gender: Int = 1,
    @Json(name = "link") val link: String = "",
    @Json(name = "message") val message: String = "",
    @Json(name = "task_name") val taskName: String = "",
    @Json(name = "task_description") val taskDescription: String = "",
    @Json(name = "progress") val progress: Float = 0f,
    @Json(name = "task_completed") val taskCompleted: Boolean = false,
) : StatusResponseNetwork()

/**
 * The wheel of fortune: period_to_win_spins is the seconds to the next day's spins; coins_bonus the
 * extra coins a subscriber gets on a coins prize.
 */
class WheelFortuneNetwork(
    @Json(name = "balance") val balance: Int = 0,
    @Json(name = "spins") val spins: Int = 0,
    @Json(name = "coins_bonus") val coinsBonus: Int = 0,
    @Json(name = "has_abonement") val hasAbonement: Boolean = false,
    @Json(name = "period_to_win_spins") val periodToWinSpins: Long = 0,
    @Json(name = "items") val items: List<WheelFortuneItemNetwork>? = null,
) : StatusResponseNetwork()

/**
 * A prize of the wheel: type is "coins" or "spins".
 */
class WheelFortuneItemNetwork(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "type") val type: String? = null,
    @Json(name = "value") val value: Int = 0,
)

class WheelFortuneSpinNetwork(
    @Json(name = "item_id") val itemId: Int = 0,
    @Json(name = "balance") val balance: Int = 0,
    @Json(name = "spins") val spins: Int = 0,
) : StatusResponseNetwork()

/**
 * symbols is how many symbols a reel has.
 */
class SlotMachineNetwork(
    @Json(name = "balance") val balance: Int = 0,
    @Json(name = "spins") val spins: Int = 0,
    @Json(name = "symbols") val symbols: Int = 0,
) : StatusResponseNetwork()

/**
 * reels holds the symbol each reel stopped on; coins are the coins won.
 */
class SlotMachineSpinNetwork(
    @Json(name = "reels") val reels: List<Int>? = null,
    @Json(name = "coins") val coins: Int = 0,
    @Json(name = "balance") val balance: Int = 0,
    @Json(name = "spins") val spins: Int = 0,
) : StatusResponseNetwork()
