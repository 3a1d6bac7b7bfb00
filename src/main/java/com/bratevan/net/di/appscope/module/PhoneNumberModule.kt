/*
 * Wires the phone number feature for Dagger in two steps. One provider assembles its dependencies
 * from network services, the SMS retriever feature and Koin lookups. The other feeds them to
 * PhoneNumberFeatureComponentHolder and returns the API it produces. Dagger resolves
 * PhoneNumberFeatureDependencies first, since the API provider takes it as a parameter.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.phone_number.PhoneNumberConfirmApiService
import belrevia.core.network.api.phone_number.PhoneVerifyApiService
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.phone_number.api.PhoneNumberFeatureApi
import belrevia.feature.phone_number.impl.di.PhoneNumberFeatureComponentHolder
import belrevia.feature.phone_number.impl.di.PhoneNumberFeatureDependencies
import belrevia.feature.sms_retrieved.api.SmsRetrievedFeatureApi
import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

@Module
class PhoneNumberModule {

    @Provides
    fun providePhoneNumberFeatureApi(
        dependencies: PhoneNumberFeatureDependencies
    ): PhoneNumberFeatureApi {

        val phoneNumberFeatureComponentHolder = PhoneNumberFeatureComponentHolder
        // init must run before get(). The holder is a Kotlin object, so this call acts on state
        // that every other user of the holder also sees.
        phoneNumberFeatureComponentHolder.init(dependencies)
        return phoneNumberFeatureComponentHolder.get()
    }

    @Provides
    fun providePhoneNumberFeatureDependencies(
        coreNetworkApi: CoreNetworkApi,
        phoneVerifyApiService: PhoneVerifyApiService,
        smsRetrieverFeatureApi: SmsRetrievedFeatureApi
    ): PhoneNumberFeatureDependencies {
        return object : PhoneNumberFeatureDependencies {

            /**
             * Builds a new service proxy from the confirm Retrofit on every call instead of
             * caching one.
             */
            override fun createPhoneNumberConfirmApiService(): PhoneNumberConfirmApiService {
                return coreNetworkApi.phoneNumberConfirmRetrofit().create(PhoneNumberConfirmApiService::class.java)
            }

            override val phoneVerifyApiService: PhoneVerifyApiService
                get() = phoneVerifyApiService

            /**
             * Asks the SMS retriever feature for its data source on each read.
             */
            override val smsRetrieverDataSource: SmsRetrieverDataSource
                get() = smsRetrieverFeatureApi.getSmsRetrieverDataSource()

            override val myProfileDataSource: MyProfileDataSource
                get() = GlobalContext.get().get<MyProfileDataSource>()

            override val globalNewsDataSource: GlobalNewsDataSource
                get() = GlobalContext.get().get<GlobalNewsDataSource>()
        }
    }
}
