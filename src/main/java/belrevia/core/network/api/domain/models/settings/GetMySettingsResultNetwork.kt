package belrevia.core.network.api.domain.models.settings

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

class GetMySettingsResultNetwork : StatusResponseNetwork() {
    /** The member's settings by name. */
    @SerializedName("settings")
    val settings: Map<String, String>? = null
}
