package com.bratevan.net.di.featuresscope.gifts

import belrevia.core.network.api.CoreNetworkApi
import com.bratevan.net.features.main.gifts.GiftsFeature
import com.bratevan.net.repositories.main.gifts.GiftsListApiService
import com.bratevan.net.repositories.main.gifts.GiftsRepository
import dagger.Module
import dagger.Provides

/**
 * The gifts list: its repository on the network core's RxJava Retrofit, and the feature.
 */
@Module
class GiftsModule {

    @Provides
    fun provideGiftsRepository(coreNetworkApi: CoreNetworkApi): GiftsRepository =
        GiftsRepository(coreNetworkApi.alternateRetrofit().create(GiftsListApiService::class.java))

    @Provides
    fun provideGiftsFeature(repository: GiftsRepository): GiftsFeature = GiftsFeature(repository)
}
