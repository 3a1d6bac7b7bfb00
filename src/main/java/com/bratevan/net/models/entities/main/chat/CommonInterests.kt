package com.bratevan.net.models.entities.main.chat

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

/**
 * The interests the signed-in member shares with the other member (Messages/GetCommonInterests).
 */
class CommonInterests : StatusResponseNetwork() {
    @SerializedName("interests")
    val interests: List<String> = emptyList()

    @SerializedName("shared_count")
    val sharedCount: Int = 0
}
