package belrevia.core.utils.rest.models.my_profile

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to buying the invisible-member service: the coins left and the member's
 * invisibility as it is now (UserCommand.applyMakeInvisible keeps both).
 */
data class MakeInvisibleModel(
    @SerializedName("message") val message: String? = null,
    @SerializedName("balance") val balance: Int = 0,
    @SerializedName("user") val user: InvisibleUser = InvisibleUser(),
) : StatusResponseNetwork() {
    /** The member's invisibility fields of the answer. */
    data class InvisibleUser(
        @SerializedName("invisible") val invisible: Int = 0,
        @SerializedName("invisible_title") val invisibleTitle: String? = null,
        @SerializedName("invisible_for_hours") val invisibleForHours: Int = 0,
        @SerializedName("invisible_till_timestamp") val invisibleTillTimestamp: String? = null,
    )
}
