package belrevia.core.network.api.member_get_coins.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * payment_type "native": the packs are bought in the app; "web": they are paid on pay_link.
 */
class CoinsPricesNetwork(
    @Json(name = "payment_type") val paymentType: String? = null,
    @Json(name = "pay_link") val payLink: String? = null,
    @Json(name = "pay_message") val payMessage: String? = null,
    @Json(name = "packs") val packs: List<CoinsPackNetwork>? = null,
) : StatusResponseNetwork()

class CoinsPackNetwork(
    @Json(name = "product_id") val productId: String = "",
    @Json(name = "price") val price: String = "",
    @Json(name = "coins") val coins: Int = 0,
    @Json(name = "description") val description: String? = null,
    @Json(name = "popup_attributes") val popupAttributes: String? = null,
    @Json(name = "popup_color") val popupColor: String? = null,
    @Json(name = "popup_text") val popupText: String? = null,
)

class FreeCoinsPaywaysNetwork(
    @Json(name = "payways") val payways: List<FreeCoinsPaywayNetwork>? = null,
) : StatusResponseNetwork()

/**
 * One way to earn coins: its type, the coins it gives and, where it has them, the days (or views)
 * it is still available.
 */
class FreeCoinsPaywayNetwork(
    @Json(name = "type") val type: String = "",
    @Json(name = "coins") val coins: Int = 0,
    @Json(name = "days") val days: Int = 0,
)

class ConfirmTransactionNetwork(
    @Json(name = "balance") val balance: Int? = null,
) : StatusResponseNetwork()

class RewardedVideoNetwork(
    @Json(name = "rewarded_id") val rewardedId: Int? = null,
) : StatusResponseNetwork()

class RewardedNotifyNetwork(
    @Json(name = "coins") val coins: Int? = null,
    @Json(name = "balance") val balance: Int? = null,
) : StatusResponseNetwork()
