/*
 * Holds the Gson model of a suggested first message.
 */
package com.bratevan.net.models.network.main.chat

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

/** A suggested first message (Messages/GetPickupLine). */
class PickupLineNetwork : StatusResponseNetwork() {
    /**
     * This field keeps 0 when the answer has no id.
     */
    @SerializedName("id") val id: Int = 0
    @SerializedName("text") val text: String? = null
}
