package belrevia.feature.phone_number.api.domain.models

/** A country of the dial-code list: its code (e.g. "DE"), name, dial code (e.g. "+49") and flag. */
data class CountryPhoneCode(
    val countryCode: String,
    val name: String,
    val phoneCode: String,
    val flagUrl: String,
)

/** The countries and the one the member's number most likely has. */
data class GetCountryCallingCodesResult(
    val countryCallingCodes: List<CountryPhoneCode>,
    val selectedCountryCallingCode: CountryPhoneCode,
)
