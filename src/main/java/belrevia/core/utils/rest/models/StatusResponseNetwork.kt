package belrevia.core.utils.rest.models

import com.google.gson.annotations.SerializedName

/**
 * The part every answer of the API carries: "status" is "success" or "error", and an error comes
 * with its text in "error". Gson and Moshi fill the fields by reflection.
 */
open class StatusResponseNetwork {
    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("error")
    var error: String? = null
        private set

    val isSuccess: Boolean
        get() = status == "success"
}
