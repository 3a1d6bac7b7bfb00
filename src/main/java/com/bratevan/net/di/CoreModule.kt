/*
 * A Koin module of app-wide singletons. Each single is built lazily on its first get and then
 * shared. The network services are not built here but taken from the CoreNetworkApi of
 * BrateVanApplication's app component, so resolving any of them needs that component in place.
 * Constructor arguments come from get(), which Koin resolves by type from the loaded modules.
 */
package com.bratevan.net.di

import belrevia.feature.app_settings.impl.data.AboutSubscriptionRepositoryImpl
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionRepository
import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.app_preferences.impl.data.PersistentAppPreferencesDataSourceImpl
import belrevia.core.app_preferences.impl.data.UserAppPreferencesDataSourceImpl
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.app_variants.impl.data.BuildConfigDataSourceImpl
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.SettingsApiService
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource
import belrevia.feature.app_settings.impl.data.AppSettingsDataSourceImpl
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.di.NetworkModule
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.data.ImagesCacheRepositoryImpl
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.impl.ApplicationCoroutineScopeImpl
import belrevia.core.utils.impl.DispatchersProviderImpl
import belrevia.feature.activity_manager.api.domain.ActivityLifecycleProcessing
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.activity_manager.impl.ActivityLifecycleProcessingImpl
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.impl.data.GlobalNewsDataSourceImpl
import belrevia.feature.like_or_not.api.domain.GameOfSympathyRepository
import belrevia.feature.like_or_not.api.domain.LikeOrNotRepository
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import belrevia.feature.new_events_counter.impl.data.NewEventsCounterDataStoreImpl
import belrevia.feature.like_or_not.impl.data.GameOfSympathyRepositoryImpl
import belrevia.feature.like_or_not.impl.data.LikeOrNotRepositoryImpl
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.popups.impl.data.PopupDataStoreImpl
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.bratevan.net.BrateVanApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

/**
 * The app-wide singletons that the Koin and Dagger callers ask Koin for. The network services are
 * the ones of the Dagger graph's network component, so both graphs share one OkHttp stack.
 */
val coreModule = module {
    // The build settings are read through the application context that Koin supplies via
    // androidContext().
    single<BuildConfigDataSource> { BuildConfigDataSourceImpl(androidContext()) }
    // Registered as one instance, so all senders and listeners that resolve it from Koin share a
    // single news stream.
    single<GlobalNewsDataSource> { GlobalNewsDataSourceImpl() }
    single<NewEventsCounterDataStore> { NewEventsCounterDataStoreImpl(get(), get()) }
    single<DispatchersProvider> { DispatchersProviderImpl() }
    single<ApplicationCoroutineScope> { ApplicationCoroutineScopeImpl() }
    single<StoreFactory> { DefaultStoreFactory() }
    // The router is taken out of a Cicerone<Router> resolved from Koin, and GlobalRouting is
    // resolved by type.
    single<GetCoinsRouter> { AppGetCoinsRouter(get(), get<Cicerone<Router>>().router) }
    // one member's settings for the chat, the settings screens and the feature dependencies that ask Koin
    single<AppSettingsDataSource> { AppSettingsDataSourceImpl(get<CoreNetworkApi>().alternateRetrofit().create(SettingsApiService::class.java)) }
    single<AboutSubscriptionRepository> { AboutSubscriptionRepositoryImpl(get()) }
    // binds registers this one object under both interfaces. Asking Koin for either interface
    // returns the same instance and its state.
    single { ActivityLifecycleProcessingImpl() } binds arrayOf(ActivityLifecycleProcessing::class, ActivityManagerDataSource::class)
    single<PopupDataStore> { PopupDataStoreImpl(get()) }
    single<PersistentAppPreferencesDataSource> { PersistentAppPreferencesDataSourceImpl(androidContext(), get()) }
    single<UserAppPreferencesDataSource> { UserAppPreferencesDataSourceImpl(androidContext(), get(), get()) }
    // Bridges Dagger into Koin: the app component's network API becomes a Koin single that every
    // network entry below reads. It is first fetched when one of those entries is first resolved.
    single<CoreNetworkApi> { BrateVanApplication.getAppComponent().coreNetworkApi() }
    // The host store is taken from the network component rather than created again here.
    single<NetworkHostDataStore> { get<CoreNetworkApi>().getNetworkHostDataStore() }
    // An untyped single is keyed by the return type of the CoreNetworkApi getter, so injectors ask
    // for that service type.
    single { get<CoreNetworkApi>().getMemberApiService() }
    single { get<CoreNetworkApi>().getMemberProfileApiServiceV2() }
    single { get<CoreNetworkApi>().searchApi() }
    single { get<CoreNetworkApi>().geoApi() }
    single { get<CoreNetworkApi>().userApi() }
    single { get<CoreNetworkApi>().giftsApi() }
    single { get<CoreNetworkApi>().memberGetCoinsApi() }
    single { get<CoreNetworkApi>().memberSpendCoinsApi() }
    single { get<CoreNetworkApi>().similarMembersApi() }
    single { get<CoreNetworkApi>().likeOrNotApi() }
    single { get<CoreNetworkApi>().pollsApi() }
    // Unlike the services above, the daily reward service is created here from the network
    // component's retrofit(). It is not taken from a ready-made CoreNetworkApi getter.
    single { NetworkModule().createDailyRewardApiService(get<CoreNetworkApi>().retrofit()) }
    single<ImagesCacheRepository> { ImagesCacheRepositoryImpl(androidContext(), get(), get()) }
    single<LikeOrNotRepository> { LikeOrNotRepositoryImpl(get(), get()) }
    // The game's API comes straight from CoreNetworkApi, and the other two arguments are resolved
    // by type.
    single<GameOfSympathyRepository> { GameOfSympathyRepositoryImpl(get<CoreNetworkApi>().gameOfSympathyApi(), get(), get()) }
}
