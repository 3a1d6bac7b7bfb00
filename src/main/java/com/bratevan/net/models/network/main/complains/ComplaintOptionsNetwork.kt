package com.bratevan.net.models.network.main.complains

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to the complaint preparation: the reasons a member may pick, and the phone
 * the complaint may be answered on.
 */
class ComplaintOptionsNetwork : StatusResponseNetwork() {
    @SerializedName("options")
    val options: List<Option>? = null

    @SerializedName("phone_code")
    val phoneCode: String? = null

    @SerializedName("phone")
    val phone: String? = null

    class Option {
        @SerializedName("id")
        val id: Int? = null

        @SerializedName("title")
        val title: String? = null
    }
}
