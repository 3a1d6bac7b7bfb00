package belrevia.feature.phone_number.api.domain

/** The server's dial codes: one EntityWrapper of GetCountryCallingCodesResult. */
interface PhoneNumberDataSource {
    fun getCountryCallingCodes(): io.reactivex.Observable<*>
}
