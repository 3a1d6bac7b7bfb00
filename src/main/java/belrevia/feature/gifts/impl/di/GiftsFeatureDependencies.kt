/*
 * Lists what the gifts component needs from outside. The data source is built from the api
 * service, profile, news source, image cache, dispatchers and application scope. The random gift
 * store takes the profile, the router and the dispatchers.
 */
package belrevia.feature.gifts.impl.di

import belrevia.core.network.api.gifts.GiftsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.gifts.api.domain.GiftRouter
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.module_injector.BaseDependencies

/**
 * What the gifts feature takes from the app.
 */
interface GiftsFeatureDependencies : BaseDependencies {
    fun giftsApiService(): GiftsApiService
    fun imagesCacheRepository(): ImagesCacheRepository
    fun dispatchersProvider(): DispatchersProvider
    fun myProfileDataSource(): MyProfileDataSource
    fun globalNewsDataSource(): GlobalNewsDataSource
    /**
     * Only the data source is given this scope.
     */
    fun applicationCoroutineScope(): ApplicationCoroutineScope
    /**
     * Only the random gift store is given the router.
     */
    fun giftRouter(): GiftRouter
}
