/*
 * Outer-graph Dagger module that adapts app-level objects into GiftsFeatureDependencies. It
 * registers that object in a map of BaseDependencies keyed by its class and provides
 * GiftsFeatureApi by creating a feature component. provideGiftsFeatureApi is unscoped, so each
 * injection builds a new component, separate from the per-key ones kept by the holder.
 */
package belrevia.feature.gifts.impl.di

import com.bratevan.module_injector.BaseDependencies
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.gifts.GiftsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.gifts.api.GiftsFeatureApi
import belrevia.feature.gifts.api.domain.GiftRouter
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import org.koin.core.context.GlobalContext

@Module
class GiftsFeatureModule {
    @Provides
    fun provideGiftsFeatureApi(
        giftsFeatureDependencies: GiftsFeatureDependencies
    ): GiftsFeatureApi {
        return GiftsFeatureComponent.create(giftsFeatureDependencies)
    }

    /**
     * Some values are captured from Dagger parameters, while others are looked up in Koin's global
     * context each time their method is called.
     */
    @Provides
    fun provideGiftsFeatureDependencies(
        coreNetworkApi: CoreNetworkApi,
        appRouting: GlobalRouting,
        dispatchersProvider: DispatchersProvider,
        applicationCoroutineScope: ApplicationCoroutineScope
    ): GiftsFeatureDependencies {
        return object : GiftsFeatureDependencies {
            override fun giftsApiService(): GiftsApiService =
                coreNetworkApi.giftsApiService()

            /**
             * GlobalContext.get() throws if Koin has not been started, and get<T>() throws if no
             * definition for T exists, so these methods work only after Koin setup.
             */
            override fun imagesCacheRepository(): ImagesCacheRepository =
                GlobalContext.get().get<ImagesCacheRepository>()

            override fun dispatchersProvider(): DispatchersProvider =
                dispatchersProvider

            override fun myProfileDataSource(): MyProfileDataSource =
                GlobalContext.get().get<MyProfileDataSource>()

            override fun globalNewsDataSource(): GlobalNewsDataSource =
                GlobalContext.get().get<GlobalNewsDataSource>()

            override fun applicationCoroutineScope(): ApplicationCoroutineScope =
                applicationCoroutineScope

            /**
             * Each call returns a new adapter that only forwards openGifts to the app-level
             * GlobalRouting.
             */
            override fun giftRouter(): GiftRouter =
                object : GiftRouter {
                    override fun openGifts() {
                        appRouting.openGifts()
                    }
                }
        }
    }

    /**
     * Contributes the same dependencies object to a class-keyed map; GiftsFeatureDependencies is
     * the key the holder passes to getDependencies before casting.
     */
    @IntoMap
    @ClassKey(GiftsFeatureDependencies::class)
    @Provides
    fun provideBaseDependencies(
        giftsFeatureDependencies: GiftsFeatureDependencies
    ): BaseDependencies {
        return giftsFeatureDependencies
    }
}
