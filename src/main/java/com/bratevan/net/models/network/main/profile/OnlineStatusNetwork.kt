/*
 * Gson maps the online flag and the last visit text; each stays null when the server leaves it
 * out.
 */
package com.bratevan.net.models.network.main.profile

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

/** The answer of User/GetOnlineStatus. */
class OnlineStatusNetwork : StatusResponseNetwork() {
    @SerializedName("is_online") val isOnline: Boolean? = null
    @SerializedName("last_visit") val lastVisit: String? = null
}
