package belrevia.core.network.api.search.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * presents_count is how many days of the advanced search one purchase gives, price its price in
 * coins and balance the coins in the member's wallet.
 */
class AdditionalSearchServiceNetwork(
    @Json(name = "presents_count") val presentsCount: Int? = null,
    @Json(name = "price") val price: Int? = null,
    @Json(name = "balance") val balance: Int? = null,
) : StatusResponseNetwork()
