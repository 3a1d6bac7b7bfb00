package belrevia.core.utils.rest.models.setting

import com.google.gson.annotations.SerializedName

/**
 * One block (category) of the member's settings as GetMySettings lists it: its id, its title and
 * its items.
 */
class Setting(
    @SerializedName("block_id") val blockId: String? = null,
    @SerializedName("block_title") val blockTitle: String? = null,
    @SerializedName("block_settings") val blockSettings: List<BlockSetting>? = null,
)
