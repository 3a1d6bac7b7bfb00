/*
 * Provides the guests repository over a new Retrofit proxy for the guests endpoints, and the
 * feature that uses that repository.
 */
package com.bratevan.net.di.featuresscope.guests

import belrevia.core.network.api.CoreNetworkApi
import com.bratevan.net.features.main.guests.GuestsFeature
import com.bratevan.net.repositories.main.guests.GuestsApiService
import com.bratevan.net.repositories.main.guests.GuestsRepository
import dagger.Module
import dagger.Provides

/**
 * The guests list: its repository on the network core's RxJava Retrofit, and the feature.
 */
@Module
class GuestsModule {

    /**
     * Each call makes a new proxy and repository; the component's DoubleCheck is what limits this
     * to once per scope.
     */
    @Provides
    fun provideGuestsRepository(coreNetworkApi: CoreNetworkApi): GuestsRepository =
        GuestsRepository(coreNetworkApi.alternateRetrofit().create(GuestsApiService::class.java))

    @Provides
    fun provideGuestsFeature(repository: GuestsRepository): GuestsFeature = GuestsFeature(repository)
}
