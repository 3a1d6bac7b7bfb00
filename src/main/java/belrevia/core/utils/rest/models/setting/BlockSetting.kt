package belrevia.core.utils.rest.models.setting

import com.google.gson.annotations.SerializedName

/**
 * One item of a settings block: the setting's name at the server, its title and its value (a
 * switch: 1 on, 0 off). The value changes in place when the item is switched.
 */
class BlockSetting(
    @SerializedName("name") val name: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("value") var value: Int = 0,
)
