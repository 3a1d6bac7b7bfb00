/*
 * Serves country calling codes by passing each request straight to the injected phone number data
 * source.
 */
package belrevia.feature.phone_number.impl.data

import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.phone_number.api.domain.CountryCallingCodesRepository
import belrevia.feature.phone_number.api.domain.PhoneNumberDataSource
import io.reactivex.Observable

@PerFeature
class CountryCallingCodesRepositoryImpl(private val dataSource: PhoneNumberDataSource) :
    CountryCallingCodesRepository {
    /**
     * Hands back the data source's star-typed Observable unchanged, adding no mapping, caching or
     * threading here.
     */
    override fun getCountryCallingCodes(): Observable<*> = dataSource.getCountryCallingCodes()
}
