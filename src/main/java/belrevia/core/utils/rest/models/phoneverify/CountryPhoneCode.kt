package belrevia.core.utils.rest.models.phoneverify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A country of the phone verification's dial-code list: its name, dial code (e.g. "+7") and flag.
 * Serializable, as the country list fragment takes the list in its arguments.
 */
data class CountryPhoneCode(
    @SerializedName("country_code") val countryCode: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("phone_code") val phoneCode: String = "",
    @SerializedName("flag_url") val flagUrl: String? = null,
) : Serializable

/** The countries and the one the member's number most likely has (PhoneVerify/GetCountryCodes). */
class CountryPhoneCodesServerModel : belrevia.core.utils.rest.models.StatusResponseNetwork() {
    @SerializedName("countries")
    val countries: List<CountryPhoneCode>? = null

    @SerializedName("selected_country_code")
    val selectedCountryCode: String? = null
}

/** The answer to a sent code: after how many seconds it may be sent again. */
class PhoneVerifyCodeServerModel : belrevia.core.utils.rest.models.StatusResponseNetwork() {
    @SerializedName("resend_interval")
    val resendInterval: Long = 0
}
