/*
 * The gift-sending answer: a status plus the new coins balance, null when absent.
 */
package belrevia.core.network.api.gifts.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

class SendGiftNetwork(
    @Json(name = "balance") val balance: Int? = null,
) : StatusResponseNetwork()
