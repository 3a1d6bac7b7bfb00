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
