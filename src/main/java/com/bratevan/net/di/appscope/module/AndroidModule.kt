/*
 * Dagger module that supplies the app graph with Android objects, network services, routing and
 * several features' dependency sets. Many providers resolve from Koin's GlobalContext, either when
 * they are provided or inside each call on the returned object. Koin must therefore be started
 * before the Dagger graph first asks for them, and a missing definition fails at that moment.
 * Feature APIs backed by a component holder are obtained by initializing the holder with
 * dependencies built here and then reading its featureApi. Only the network component is marked
 * Singleton; every other provider runs again for each injection.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.bratevan.net.data.main.profile.ProfileStringResourcesProvider
import com.bratevan.net.data.main.profile.ProfileStringResourcesProviderImpl
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.bratevan.net.data.permissions.PermissionsDataStore
import com.bratevan.net.data.permissions.PermissionsDataStoreImpl
import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.device_info.api.data.DeviceInfoDataSource
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.api.social_networks.SocialNetworkDataPullApiService
import belrevia.core.network.impl.di.NetworkCoreComponent
import belrevia.core.network.impl.di.NetworkCoreDependencies
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.SchedulersProvider
import belrevia.core.utils.data.PrivateApplicationSettingsRepositoryImpl
import belrevia.core.utils.domain.PrivateApplicationSettingsRepository
import com.bratevan.net.data.common.remotedebug.RemoteDebugApiService
import com.bratevan.net.data.common.remotedebug.RemoteDebugDataSource
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.domain.CrashlyticsLog
import belrevia.feature.activity_manager.api.domain.ActivityLifecycleProcessing
import belrevia.feature.popups.api.domain.PopupStarter
import belrevia.feature.advertising.api.domain.AdvertisingRepository
import belrevia.feature.advertising.api.domain.PromoRouter
import belrevia.feature.event_logging.api.domain.EventLoggingDataSource
import belrevia.feature.event_logging.impl.data.EventLoggingDataSourceImpl
import belrevia.feature.inapp_update.api.InAppUpdateRepository
import belrevia.feature.sms_retrieved.api.SmsRetrievedFeatureApi
import belrevia.feature.sms_retrieved.impl.di.SmsRetrievedFeatureComponentHolder
import belrevia.feature.sms_retrieved.impl.di.SmsRetrievedFeatureDependencies
import belrevia.feature.social_networks.api.SocialNetworksFeatureApi
import belrevia.feature.social_networks.impl.data.SocialNetworksAuthDataSourceImpl
import belrevia.feature.upload_photos.api.UploadPhotosFeatureApi
import belrevia.feature.upload_photos.api.domain.PhotosDataSource
import com.bratevan.net.ContextHolder
import com.bratevan.net.data.pushnotifications.PushNotificationChannelsDataStore
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.feature.like_or_not.impl.presentation.like_button.di.LikeButtonDependencies
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.profile.impl.presentation.profile.di.ProfileDependencies
import belrevia.feature.profile.impl.presentation.similar_users.di.SimilarUsersDependencies
import com.bratevan.module_injector.BaseDependencies
import com.bratevan.net.di.appscope.worker.BelreviaWorkerFactory
import androidx.datastore.preferences.preferencesDataStore
import belrevia.feature.app_events.api.AppEventsFeatureApi
import belrevia.feature.change_app_locale.api.AppLocaleFeatureApi
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import belrevia.feature.search_criteria.api.SearchCriteriaFeatureApi
import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetApi
import belrevia.feature.widget_favorite_members.impl.di.FavoriteMembersWidgetComponentHolder
import belrevia.feature.widget_favorite_members.impl.di.FavoriteMembersWidgetDependencies
import belrevia.widget.new_members.api.NewMembersWidgetApi
import belrevia.widget.new_members.impl.di.NewMembersWidgetComponentHolder
import belrevia.widget.new_members.impl.di.NewMembersWidgetDependencies
import javax.inject.Singleton
import belrevia.core.network.api.member_photos_selfie.MemberPhotosSelfieApiService
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import belrevia.feature.selfie_verification.api.SelfieVerificationFeatureApi
import belrevia.feature.selfie_verification.impl.di.SelfieVerificationFeatureComponentHolder
import belrevia.feature.selfie_verification.impl.di.SelfieVerificationFeatureDependencies
import com.bratevan.net.data.main.chat.ChatApiService
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import org.koin.core.context.GlobalContext

/** The widgets' DataStore, one for the process. */
private val Context.widgetsDataStore by preferencesDataStore(name = "widgets")

/**
 * The app graph's Android-side objects. What Koin also hands out is taken from Koin, so both graphs
 * share one instance.
 */
@Module
class AndroidModule {

    // Resolved from Koin at injection time. The event logger below takes its news source through
    // this binding.
    @Provides
    fun provideGlobalNewsDataSource(): GlobalNewsDataSource = GlobalContext.get().get()

    @Provides
    fun providePermissionsDataStore(context: Context): PermissionsDataStore = PermissionsDataStoreImpl(context)

    // Opens the same file that Android's default shared preferences use, named after the package
    // and private to the app. For example, package a.b gives a.b_preferences.
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    // Unscoped, so each injection point gets a new DefaultStoreFactory.
    @Provides
    fun provideStoreFactory(): StoreFactory = DefaultStoreFactory()

    /** The network core's host store (Koin hands out the same), not a second one beside it. */
    @Provides
    fun provideNetworkHostDataStore(context: Context): NetworkHostDataStore = GlobalContext.get().get()

    /** One network component for the app; Koin hands out the same one. */
    @Provides
    @Singleton
    fun provideNetworkApi(dependencies: NetworkCoreDependencies): CoreNetworkApi =
        NetworkCoreComponent.create(dependencies)

    // Each member calls into Koin or the Context when the network core asks, instead of holding a
    // value captured here. getInteropApplication casts the bound Context, so that Context must
    // implement InteropLegacyApplication or the call throws ClassCastException.
    @Provides
    fun provideNetworkCoreDependencies(context: Context): NetworkCoreDependencies =
        object : NetworkCoreDependencies {
            override fun getContext() = context
            override fun getBuildConfig() = GlobalContext.get().get<BuildConfigDataSource>()
            override fun getDeviceInfo() = object : DeviceInfoDataSource {}
            override fun getInteropApplication() = context as InteropLegacyApplication
            override fun getUserAppPreferences() = GlobalContext.get().get<UserAppPreferencesDataSource>()
            override fun getPersistentAppPreferences() = GlobalContext.get().get<PersistentAppPreferencesDataSource>()
            override fun getGlobalNewsDataSource() = GlobalContext.get().get<GlobalNewsDataSource>()
        }

    // Taken from the Singleton network component provided above, not built separately.
    @Provides
    fun provideMemberApiService(coreNetworkApi: CoreNetworkApi): MemberApiService = coreNetworkApi.getMemberApiService()

    // A new holder per injection, wrapping the same bound Context; the Resources and string
    // provider below read through it.
    @Provides
    fun provideContextHolder(context: Context): ContextHolder = ContextHolder(context)

    // Resources are read from the holder's context when injected, not kept by the module.
    @Provides
    fun provideResources(contextHolder: ContextHolder): Resources = contextHolder.getContext().resources

    @Provides
    fun provideProfileStringResourcesProvider(contextHolder: ContextHolder): ProfileStringResourcesProvider =
        ProfileStringResourcesProviderImpl(contextHolder)

    /** The Koin Cicerone, so that AppGlobalRouting's router and AppActivity's navigator holder are one. */
    @Provides
    fun provideRouter(): Router = GlobalContext.get().get<Cicerone<Router>>().router

    // Comes from the same Koin Cicerone as the router, so commands sent through the router reach
    // whatever navigator is set on this holder. Cicerone keeps commands until a navigator is set.
    @Provides
    fun provideNavigatorHolder(): NavigatorHolder = GlobalContext.get().get<Cicerone<Router>>().getNavigatorHolder()

    @Provides
    fun provideGlobalRouting(): GlobalRouting = GlobalContext.get().get()

    // Dispatchers and the application scope come from Koin, so Dagger-built objects receive the
    // same definitions as Koin-built ones.
    @Provides
    fun provideDispatchersProvider(): DispatchersProvider = GlobalContext.get().get()

    @Provides
    fun provideApplicationCoroutineScope(): ApplicationCoroutineScope = GlobalContext.get().get()

    // A new provider per injection. io() returns RxJava's shared I/O scheduler, and ui() returns
    // the scheduler that posts to Android's main thread.
    @Provides
    fun provideSchedulersProvider(): SchedulersProvider = object : SchedulersProvider {
        override fun io(): Scheduler = Schedulers.io()
        override fun ui(): Scheduler = AndroidSchedulers.mainThread()
    }

    // Built on alternateRetrofit rather than the getRetrofit or retrofit used for the other
    // services here. Each time this is provided, create returns a new service proxy.
    @Provides
    fun provideRemoteDebugApiService(coreNetworkApi: CoreNetworkApi): RemoteDebugApiService =
        coreNetworkApi.alternateRetrofit().create(RemoteDebugApiService::class.java)

    @Provides
    fun provideRemoteDebugDataSource(service: RemoteDebugApiService): RemoteDebugDataSource = RemoteDebugDataSource(service)

    // Builds a new settings repository over the Context for every injection.
    @Provides
    fun providePrivateApplicationSettingsRepository(context: Context): PrivateApplicationSettingsRepository =
        PrivateApplicationSettingsRepositoryImpl(context)

    // Both are taken from Koin when injected; Dagger never builds its own instance of either.
    @Provides
    fun provideMyProfileDataSource(): MyProfileDataSource = GlobalContext.get().get()

    @Provides
    fun provideUserAppPreferencesDataSource(): UserAppPreferencesDataSource = GlobalContext.get().get()

    // The SMS feature's dependencies carry only the Context; the API provider below hands them to
    // the feature's holder.
    @Provides
    fun provideSmsRetrieverFeatureDependencies(context: Context): SmsRetrievedFeatureDependencies =
        object : SmsRetrievedFeatureDependencies {
            override val context: Context = context
        }

    // initialize must run before featureApi is read. The provider is unscoped, so both steps run
    // on every injection of SmsRetrievedFeatureApi.
    @Provides
    fun provideSmsRetrieverFeatureApi(dependencies: SmsRetrievedFeatureDependencies): SmsRetrievedFeatureApi {
        SmsRetrievedFeatureComponentHolder.initialize(dependencies)
        return SmsRetrievedFeatureComponentHolder.featureApi
    }

    // Each injection yields a new feature object. Its data source is built on the first
    // getSocialNetworksAuthDataSource call and reused after that.
    @Provides
    fun provideSocialNetworksFeatureApi(coreNetworkApi: CoreNetworkApi): SocialNetworksFeatureApi =
        object : SocialNetworksFeatureApi {
            // Koin is consulted only when the lazy first runs, so both Koin definitions must exist
            // by then. Kotlin's default lazy makes that first build synchronized across threads.
            private val dataSource by lazy {
                SocialNetworksAuthDataSourceImpl(
                    GlobalContext.get().get(),
                    GlobalContext.get().get<ActivityLifecycleProcessing>(),
                    coreNetworkApi.getRetrofit().create(SocialNetworkDataPullApiService::class.java)
                )
            }

            override fun getSocialNetworksAuthDataSource() = dataSource
        }

    /** Photos are uploaded by the my-photos part; nothing on the sign-in path calls a member yet. */
    @Provides
    fun provideUploadPhotosFeatureApi(): UploadPhotosFeatureApi = object : UploadPhotosFeatureApi {
        override fun getPhotosDataSource() = object : PhotosDataSource {}
    }

    // Unscoped, so each injection builds a new EventLoggingDataSourceImpl. userApi is asked of the
    // same Singleton network component that the member service came from.
    @Provides
    fun provideEventLoggingDataSource(
        context: Context,
        globalNewsDataSource: GlobalNewsDataSource,
        memberApiService: MemberApiService,
        coreNetworkApi: CoreNetworkApi,
        dispatchersProvider: DispatchersProvider,
        applicationCoroutineScope: ApplicationCoroutineScope,
    ): EventLoggingDataSource = EventLoggingDataSourceImpl(
        context, globalNewsDataSource, memberApiService, coreNetworkApi.userApi(), dispatchersProvider, applicationCoroutineScope
    )

    @Provides
    fun provideCrashlyticsLog(): CrashlyticsLog = object : CrashlyticsLog {}

    /** The popups' starter is the one the popups' Koin module builds. */
    @Provides
    fun providePopupStarter(): PopupStarter = GlobalContext.get().get()

    /** The members of these come with their parts; the main feature only hands them on today. */
    @Provides
    fun provideInAppUpdateRepository(): InAppUpdateRepository = object : InAppUpdateRepository {}

    @Provides
    fun provideAdvertisingRepository(): AdvertisingRepository = object : AdvertisingRepository {}

    @Provides
    fun providePromoRouter(): PromoRouter = object : PromoRouter {}

    @Provides
    fun providePushNotificationChannelsDataStore(contextHolder: ContextHolder): PushNotificationChannelsDataStore =
        object : PushNotificationChannelsDataStore {}

    /** Another member's profile: Koin's singletons are read on each call, the services are the network core's. */
    @Provides
    fun provideProfileDependencies(context: Context, coreNetworkApi: CoreNetworkApi): ProfileDependencies =
        object : ProfileDependencies {
            override fun myProfileDataSource(): MyProfileDataSource = GlobalContext.get().get()
            // Read from the captured Context at call time, not stored in the object.
            override fun resources() = context.resources
            override fun userApiService() = coreNetworkApi.userApi()
            override fun likeOrNotApiService() = coreNetworkApi.likeOrNotApi()
            override fun pollsApiService() = coreNetworkApi.pollsApi()
            override fun globalNewsDataSource(): GlobalNewsDataSource = GlobalContext.get().get()
            override fun globalRouting(): GlobalRouting = GlobalContext.get().get()
            override fun dispatchersProvider(): DispatchersProvider = GlobalContext.get().get()
        }

    // Adds the same object to Dagger's map of BaseDependencies under the key
    // ProfileDependencies::class. Code holding only the map finds it by that interface class, and
    // a second binding with the same key fails at compile time.
    @IntoMap
    @ClassKey(ProfileDependencies::class)
    @Provides
    fun provideProfileDependenciesIntoMap(dependencies: ProfileDependencies): BaseDependencies = dependencies

    // Only the similar-members API comes from the captured component. Routing and dispatchers are
    // looked up in Koin whenever the feature calls them.
    @Provides
    fun provideSimilarUsersDependencies(coreNetworkApi: CoreNetworkApi): SimilarUsersDependencies =
        object : SimilarUsersDependencies {
            override fun similarMembersApiService() = coreNetworkApi.similarMembersApi()
            override fun globalRouting(): GlobalRouting = GlobalContext.get().get()
            override fun dispatchersProvider(): DispatchersProvider = GlobalContext.get().get()
        }

    // A second map entry, keyed by SimilarUsersDependencies::class.
    @IntoMap
    @ClassKey(SimilarUsersDependencies::class)
    @Provides
    fun provideSimilarUsersDependenciesIntoMap(dependencies: SimilarUsersDependencies): BaseDependencies = dependencies

    // The dispatchers arrive through Dagger, which resolves them from Koin in
    // provideDispatchersProvider.
    @Provides
    fun provideLikeButtonDependencies(dispatchersProvider: DispatchersProvider): LikeButtonDependencies =
        LikeButtonDependenciesImpl(dispatchersProvider)

    // A third map entry, keyed by LikeButtonDependencies::class, giving three entries in all.
    @IntoMap
    @ClassKey(LikeButtonDependencies::class)
    @Provides
    fun provideLikeButtonDependenciesIntoMap(dependencies: LikeButtonDependencies): BaseDependencies = dependencies

    @Provides
    fun provideAppEventsFeatureApi(): AppEventsFeatureApi = object : AppEventsFeatureApi {
        // A property initialized when the object is made. Unlike most members here, its Koin
        // lookup happens once per injection and the value is kept.
        override val globalNewsDataSource: GlobalNewsDataSource = GlobalContext.get().get()
    }

    @Provides
    fun provideSearchCriteriaFeatureApi(): SearchCriteriaFeatureApi = object : SearchCriteriaFeatureApi {
        // A function, so the Koin lookup repeats on every call.
        override fun getSearchCriteriaDataSource(): SearchCriteriaDataSource = GlobalContext.get().get()
    }

    /** The locale of the app's configuration. */
    @Provides
    fun provideAppLocaleFeatureApi(context: Context): AppLocaleFeatureApi = object : AppLocaleFeatureApi {
        // The lambda runs on each call and reads the first, primary locale of the Context's
        // configuration at that moment.
        override fun getAppLocaleDataSource() = AppLocaleDataSource { context.resources.configuration.locales[0] }
    }

    // Both widget sets get context.widgetsDataStore, the one top-level delegate instance, because
    // DataStore allows only one active instance per file in a process. The scope and dispatchers
    // come from calling this module's own Koin-backed providers directly, not through Dagger.
    @Provides
    fun provideNewMembersWidgetDependencies(
        context: Context,
        coreNetworkApi: CoreNetworkApi,
        searchCriteriaApi: SearchCriteriaFeatureApi,
        appEventsApi: AppEventsFeatureApi,
        appLocaleApi: AppLocaleFeatureApi,
    ): NewMembersWidgetDependencies = NewMembersWidgetFavoriteDependencies(
        context, coreNetworkApi, context.widgetsDataStore, provideApplicationCoroutineScope(), provideDispatchersProvider()
    )

    // Initializes the new-members holder before reading featureApi. The worker factory takes this
    // API, so providing that factory also initializes this holder.
    @Provides
    fun provideNewMembersWidgetApi(dependencies: NewMembersWidgetDependencies): NewMembersWidgetApi {
        NewMembersWidgetComponentHolder.initialize(dependencies)
        return NewMembersWidgetComponentHolder.featureApi
    }

    // Built like the new-members set, but it also passes the locale API, and it shares the same
    // widgets DataStore.
    @Provides
    fun provideFavoriteMembersWidgetDependencies(
        context: Context,
        coreNetworkApi: CoreNetworkApi,
        appEventsApi: AppEventsFeatureApi,
        appLocaleApi: AppLocaleFeatureApi,
    ): FavoriteMembersWidgetDependencies = FavoriteMembersWidgetDependenciesImpl(
        context, appLocaleApi, coreNetworkApi, context.widgetsDataStore, provideApplicationCoroutineScope(), provideDispatchersProvider()
    )

    // Same order as the other holders: initialize first, then featureApi. The worker factory
    // depends on this API too.
    @Provides
    fun provideFavoriteMembersWidgetApi(dependencies: FavoriteMembersWidgetDependencies): FavoriteMembersWidgetApi {
        FavoriteMembersWidgetComponentHolder.initialize(dependencies)
        return FavoriteMembersWidgetComponentHolder.featureApi
    }

    /**
     * The widgets' workers and the photo and selfie uploads; the chat's upload workers take their
     * service and news from the app graph themselves (WorkManager's default way makes them).
     */
    @Provides
    fun provideBelreviaWorkerFactory(
        newMembersWidgetApi: NewMembersWidgetApi,
        favoriteMembersWidgetApi: FavoriteMembersWidgetApi,
        uploadMediaDataSource: UploadMediaDataSource,
        chatApiService: ChatApiService,
        selfieVerificationFeatureApi: SelfieVerificationFeatureApi,
        portionMessagesMapper: PortionMessagesMapper,
    ): BelreviaWorkerFactory =
        BelreviaWorkerFactory(newMembersWidgetApi, favoriteMembersWidgetApi, uploadMediaDataSource, selfieVerificationFeatureApi)

    // The Context is captured once. The selfie service is created from the core's retrofit() on
    // each call of memberPhotosSelfieApiService.
    @Provides
    fun provideSelfieVerificationFeatureDependencies(
        context: Context,
        coreNetworkApi: CoreNetworkApi,
    ): SelfieVerificationFeatureDependencies = object : SelfieVerificationFeatureDependencies {
        override fun context(): Context = context
        override fun memberPhotosSelfieApiService(): MemberPhotosSelfieApiService =
            coreNetworkApi.retrofit().create(MemberPhotosSelfieApiService::class.java)
    }

    // initialize, then featureApi. The worker factory asks this API for the selfie data source
    // only when WorkManager creates an UploadSelfieWorker.
    @Provides
    fun provideSelfieVerificationFeatureApi(dependencies: SelfieVerificationFeatureDependencies): SelfieVerificationFeatureApi {
        SelfieVerificationFeatureComponentHolder.initialize(dependencies)
        return SelfieVerificationFeatureComponentHolder.featureApi
    }
}
