package belrevia.feature.phone_number.api.domain

/** The dial codes: one EntityWrapper of GetCountryCallingCodesResult. */
interface CountryCallingCodesRepository {
    fun getCountryCallingCodes(): io.reactivex.Observable<*>
}
