package belrevia.feature.phone_number.impl.data

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.phone_number.PhoneVerifyApiService
import belrevia.feature.phone_number.api.domain.PhoneNumberDataSource
import belrevia.feature.phone_number.api.domain.models.CountryPhoneCode
import belrevia.feature.phone_number.api.domain.models.GetCountryCallingCodesResult
import io.reactivex.Observable

/** The server's dial codes, the selected one being the server's pick (else the first). */
class PhoneNumberDataSourceImpl(private val apiService: PhoneVerifyApiService) : PhoneNumberDataSource {

    override fun getCountryCallingCodes(): Observable<EntityWrapper<GetCountryCallingCodesResult>> =
        apiService.getCountryCodes().map { answer ->
            val codes = answer.countries.orEmpty().map { CountryPhoneCode(it.countryCode, it.name, it.phoneCode, it.flagUrl.orEmpty()) }
            if (!answer.isSuccess || codes.isEmpty()) EntityWrapper(EntityWrapper.State.ServiceError(answer.error))
            else EntityWrapper(
                EntityWrapper.State.Success,
                GetCountryCallingCodesResult(codes, codes.firstOrNull { it.countryCode == answer.selectedCountryCode } ?: codes.first()),
            )
        }.onErrorReturn { EntityWrapper(EntityWrapper.State.InternetError) }.toObservable()
}
