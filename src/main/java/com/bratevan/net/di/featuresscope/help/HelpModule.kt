package com.bratevan.net.di.featuresscope.help

import belrevia.core.network.api.CoreNetworkApi
import com.bratevan.net.features.main.help.HelpFeature
import com.bratevan.net.repositories.main.help.HelpApiService
import com.bratevan.net.repositories.main.help.HelpRepository
import dagger.Module
import dagger.Provides

/**
 * The help's inquiries list: the help repository on the network core's RxJava Retrofit, and the feature.
 */
@Module
class HelpModule {

    @Provides
    fun provideHelpRepository(coreNetworkApi: CoreNetworkApi): HelpRepository =
        HelpRepository(coreNetworkApi.alternateRetrofit().create(HelpApiService::class.java))

    @Provides
    fun provideHelpFeature(repository: HelpRepository): HelpFeature = HelpFeature(repository)
}
