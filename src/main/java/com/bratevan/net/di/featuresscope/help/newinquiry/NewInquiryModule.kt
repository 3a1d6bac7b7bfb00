package com.bratevan.net.di.featuresscope.help.newinquiry

import belrevia.core.network.api.CoreNetworkApi
import com.bratevan.net.features.main.help.NewInquiryFeature
import com.bratevan.net.repositories.main.help.HelpApiService
import com.bratevan.net.repositories.main.help.HelpRepository
import dagger.Module
import dagger.Provides

/**
 * The new inquiry: the help repository on the network core's RxJava Retrofit, and the feature.
 */
@Module
class NewInquiryModule {

    @Provides
    fun provideHelpRepository(coreNetworkApi: CoreNetworkApi): HelpRepository =
        HelpRepository(coreNetworkApi.alternateRetrofit().create(HelpApiService::class.java))

    @Provides
    fun provideNewInquiryFeature(repository: HelpRepository): NewInquiryFeature = NewInquiryFeature(repository)
}
