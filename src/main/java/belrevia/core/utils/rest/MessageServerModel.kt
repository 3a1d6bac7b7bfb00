package belrevia.core.utils.rest

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

/**
 * A legacy answer that carries a message for the member: alert_code ("success" or an error's
 * code) and the text to show.
 */
class MessageServerModel : StatusResponseNetwork() {
    @SerializedName("alert_code")
    val alertCode: String? = null

    @SerializedName("alert_message")
    val alertMessage: String? = null
}
