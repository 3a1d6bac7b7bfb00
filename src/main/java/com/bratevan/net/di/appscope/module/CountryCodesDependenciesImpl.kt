/*
 * Adapts the phone number feature API and a dispatchers provider to the country codes screen's
 * dependency contract. The data source is fetched from the feature API on every call rather than
 * cached here.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.phone_number.api.PhoneNumberFeatureApi
import belrevia.feature.phone_number.api.domain.PhoneNumberDataSource
import belrevia.feature.phone_number.impl.presentation.country_codes.di.CountryCodesDependencies

class CountryCodesDependenciesImpl(
    private val phoneNumberFeatureApi: PhoneNumberFeatureApi,
    private val dispatchersProvider: DispatchersProvider
) : CountryCodesDependencies {
    override fun getPhoneNumberDataSource(): PhoneNumberDataSource {
        return phoneNumberFeatureApi.getPhoneNumberDataSource()
    }
    override fun getDispatchersProvider(): DispatchersProvider {
        return dispatchersProvider
    }
}
