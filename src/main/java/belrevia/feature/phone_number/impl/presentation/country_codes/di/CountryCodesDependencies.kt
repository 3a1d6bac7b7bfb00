package belrevia.feature.phone_number.impl.presentation.country_codes.di

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.phone_number.api.domain.PhoneNumberDataSource
import com.bratevan.module_injector.BaseDependencies

/** What the dial-code list (ChangeCountryCodeScreen over CountryCallingCodesFeature) takes from the app. */
interface CountryCodesDependencies : BaseDependencies {
    fun getPhoneNumberDataSource(): PhoneNumberDataSource

    fun getDispatchersProvider(): DispatchersProvider
}
