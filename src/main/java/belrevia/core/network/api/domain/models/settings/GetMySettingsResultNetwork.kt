package belrevia.core.network.api.domain.models.settings

import belrevia.core.utils.rest.models.StatusResponseNetwork
import belrevia.core.utils.rest.models.setting.Setting
import com.google.gson.annotations.SerializedName

class GetMySettingsResultNetwork : StatusResponseNetwork() {
    /** The member's settings by name. */
    @SerializedName("settings")
    val settings: Map<String, String>? = null

    /** The same settings by category: the blocks the settings list shows, with their items. */
    @SerializedName("blocks")
    val blocks: List<Setting>? = null
}
