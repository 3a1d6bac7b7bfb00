/*
 * Holds the server's gift price list as Moshi parses it: a status answer whose gifts each carry an
 * id, icon, expiry and two prices, and any key absent from the JSON stays null.
 */
package belrevia.core.network.api.gifts.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

class GiftPricesNetwork(
    @Json(name = "gifts") val gifts: List<GiftPriceNetwork>? = null,
) : StatusResponseNetwork()

class GiftPriceNetwork(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "icon_url") val iconUrl: String? = null,
    @Json(name = "price") val price: Int? = null,
    @Json(name = "private_price") val privatePrice: Int? = null,
    @Json(name = "expire") val expire: String? = null,
)
