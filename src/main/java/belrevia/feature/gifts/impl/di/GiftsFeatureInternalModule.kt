/*
 * Dagger module that builds the feature's internal singletons. It makes a GiftsDataSource from the
 * network service, profile, news, image cache, dispatchers and application scope, then a
 * RandomGiftStore that reads that same data source. Because both are @Singleton, each component
 * instance holds exactly one of each, and the store shares the component's data source.
 */
package belrevia.feature.gifts.impl.di

import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import belrevia.core.network.api.gifts.GiftsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.gifts.api.domain.GiftRouter
import belrevia.feature.gifts.api.domain.GiftsDataSource
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStoreFactory
import belrevia.feature.gifts.impl.data.GiftsDataSourceImpl
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class GiftsFeatureInternalModule {
    /**
     * Dagger supplies every argument from GiftsFeatureDependencies, and the result is passed on to
     * provideRandomGiftStore below.
     */
    @Provides
    @Singleton
    fun provideGiftsDataSource(
        giftsApiService: GiftsApiService,
        myProfileDataSource: MyProfileDataSource,
        globalNewsDataSource: GlobalNewsDataSource,
        imagesCacheRepository: ImagesCacheRepository,
        dispatchersProvider: DispatchersProvider,
        applicationCoroutineScope: ApplicationCoroutineScope,
    ): GiftsDataSource {
        return GiftsDataSourceImpl(
            giftsApiService = giftsApiService,
            globalNewsDataSource = globalNewsDataSource,
            myProfileDataSource = myProfileDataSource,
            imagesCacheRepository = imagesCacheRepository,
            dispatchersProvider = dispatchersProvider,
            applicationCoroutineScope = applicationCoroutineScope

        )
    }

    /**
     * The store comes from the factory's create() using a new DefaultStoreFactory. Being scoped,
     * it lives as long as its component, and that is the instance the holder disposes on release.
     */
    @Provides
    @Singleton
    fun provideRandomGiftStore(
        giftsDataSource: GiftsDataSource,
        myProfileDataSource: MyProfileDataSource,
        giftRouter: GiftRouter,
        dispatchersProvider: DispatchersProvider
    ): RandomGiftStore {
        return RandomGiftStoreFactory(
            storeFactory = DefaultStoreFactory(),
            giftsDataSource = giftsDataSource,
            myProfileDataSource = myProfileDataSource,
            giftRouter = giftRouter,
            dispatchersProvider = dispatchersProvider
        ).create()
    }
}
