/*
 * Satisfies the liked-list feature's dependency interface from three kinds of source. Dispatchers,
 * scope, routing, advertising and the promo router are held from the constructor. The like-or-not
 * and coin-spending API services are created from CoreNetworkApi's Retrofit on each request. The
 * new-events counter, profile, news and popup sources come from the global Koin context when their
 * getter runs, so Koin must be started before those four are called.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.like_or_not.LikeOrNotApiService
import belrevia.core.network.api.member_spend_coins.MemberSpendCoinsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.core.utils.routing.AppRouting
import belrevia.feature.advertising.api.domain.AdvertisingRepository
import belrevia.feature.advertising.api.domain.PromoRouter
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.liked_list.impl.di.LikedListFeatureDependencies
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import belrevia.feature.popups.api.domain.PopupStarter
import org.koin.core.context.GlobalContext

class LikedListFeatureDependenciesImpl(
    private val context: Context,
    private val coreNetworkApi: CoreNetworkApi,
    private val advertisingRepository: AdvertisingRepository,
    private val coroutineScope: ApplicationCoroutineScope,
    private val dispatchersProvider: DispatchersProvider,
    private val appRouting: AppRouting,
    private val promoRouter: PromoRouter,
) : LikedListFeatureDependencies {

    /**
     * Each call creates a new Retrofit proxy, so repeated calls return different service objects
     * rather than a shared one.
     */
    override fun getLikeOrNotApiService(): LikeOrNotApiService =
        coreNetworkApi.getRetrofit().create(LikeOrNotApiService::class.java)

    override fun getMemberSpendCoinsApiService(): MemberSpendCoinsApiService =
        coreNetworkApi.getRetrofit().create(MemberSpendCoinsApiService::class.java)

    override fun getDispatchersProvider(): DispatchersProvider = dispatchersProvider

    override fun getCoroutineScope(): ApplicationCoroutineScope = coroutineScope

    override fun getAdvertisingRepository(): AdvertisingRepository = advertisingRepository

    override fun getPromoRouter(): PromoRouter = promoRouter

    /**
     * This is looked up lazily instead of being injected through the constructor, so a missing
     * Koin definition surfaces only when this getter runs.
     */
    override fun getNewEventsCounterDataStore(): NewEventsCounterDataStore = GlobalContext.get().get()

    override fun getMyProfileDataSource(): MyProfileDataSource = GlobalContext.get().get()

    override fun getGlobalNewsDataSource(): GlobalNewsDataSource = GlobalContext.get().get()

    override fun getAppRouting(): AppRouting = appRouting

    /**
     * This follows the same call-time Koin lookup rule as the other data sources above.
     */
    override fun getPopupStarter(): PopupStarter = GlobalContext.get().get()
}
