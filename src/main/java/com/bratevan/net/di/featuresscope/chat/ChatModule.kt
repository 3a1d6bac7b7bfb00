/*
 * Builds the objects behind one member's chat screen, with the module instance fixing which member
 * type the chat opens with. The chat, profile and remote debug services come from the network
 * core's alternateRetrofit, and the coins service from the core's own accessor. These services
 * feed the data sources, the message mapper and ChatRepositoryImpl, which provideChatFeature
 * passes to ChatFeature along with the like repository and the news source. Several values are not
 * injected: they are read from Koin's global context or the static app component when a method
 * runs, so Koin must be started first or those lookups throw. No method here caches; each call
 * builds new objects.
 */
package com.bratevan.net.di.featuresscope.chat

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.member_spend_coins.MemberSpendCoinsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.database.unsetmessages.UnsetMessagesDataStore
import belrevia.feature.app_events.api.AppEventsFeatureApi
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.like_or_not.api.LikeOrNotFeatureApi
import belrevia.feature.like_or_not.api.domain.LikeOrNotRepository
import belrevia.feature.my_profile_api.MyProfileFeatureApi
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.push_notifications.api.domain.PushNotificationsDataSource
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.data.application.PersistentApplicationDataStore
import com.bratevan.net.data.chat.ChatImageUrlFactory
import com.bratevan.net.data.chat.ChatImageUrlFactoryImpl
import com.bratevan.net.data.common.remotedebug.RemoteDebugApiService
import com.bratevan.net.data.common.remotedebug.RemoteDebugDataSource
import com.bratevan.net.data.main.chat.ChatApiService
import com.bratevan.net.data.main.chat.ChatMediaPlayerDataSource
import com.bratevan.net.data.main.chat.ChatRepositoryImpl
import com.bratevan.net.data.main.profile.ProfileApiService
import com.bratevan.net.data.main.profile.ProfileDataSource
import com.bratevan.net.features.main.chat.ChatFeature
import com.bratevan.net.features.main.common.UserInitialType
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper
import com.bratevan.net.models.mappers.main.profile.ProfileMapper
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

/**
 * The chat with the member of userInitialType: its repository over the chat, coins and profile
 * calls (on the network core's RxJava Retrofit), and the feature. What the app graph does not hand
 * to the module (the signed-in member's profile, the settings, the counters) comes from Koin and
 * MainDependencies.
 */
@Module
internal class ChatModule(private val userInitialType: UserInitialType) {

    /**
     * Builds the repository from the injected services plus values fetched at call time. The
     * signed-in member's profile source and the app settings come from Koin, resolved by the
     * constructor parameter types. The events counter comes from the static app component's main
     * dependencies. Each repository gets its own new ChatMediaPlayerDataSource.
     */
    @Provides
    fun provideChatRepository(
        context: Context,
        chatApiService: ChatApiService,
        portionMessagesMapper: PortionMessagesMapper,
        memberSpendCoinsApiService: MemberSpendCoinsApiService,
        profileDataSource: ProfileDataSource,
        chatImageUrlFactory: ChatImageUrlFactory,
        globalNewsDataSource: GlobalNewsDataSource,
        unsetMessagesDataStore: UnsetMessagesDataStore,
        persistentApplicationDataStore: PersistentApplicationDataStore,
        remoteDebugDataSource: RemoteDebugDataSource,
    ): ChatRepositoryImpl {
        // Taken from the application's static accessor, outside the Dagger graph that calls this
        // method; only its main dependencies are read.
        val appComponent = BrateVanApplication.getAppComponent()
        return ChatRepositoryImpl(
            appContext = context,
            chatApiService = chatApiService,
            memberSpendCoinsApiService = memberSpendCoinsApiService,
            profileDataSource = profileDataSource,
            portionMessagesMapper = portionMessagesMapper,
            myProfileDataSource = GlobalContext.get().get(),
            chatMediaPlayerDataSource = ChatMediaPlayerDataSource(context),
            newEventsCounterDataStore = appComponent.mainDependencies().newEventsCounterDataStore,
            appSettingsDataSource = GlobalContext.get().get(),
            globalNewsDataSource = globalNewsDataSource,
            chatImageUrlFactory = chatImageUrlFactory,
            unsetMessagesDataStore = unsetMessagesDataStore,
            persistentApplicationDataStore = persistentApplicationDataStore,
            remoteDebugDataSource = remoteDebugDataSource,
            pushNotificationsDataSource = object : PushNotificationsDataSource {
                // Queries the system on every call, so a change to the app's notification setting
                // is seen without rebuilding the repository.
                override fun areNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()
            },
        )
    }

    /**
     * ChatFeature takes the member type fixed at module creation, the repository, the like
     * repository unwrapped from its feature API, and the news source unwrapped from the app events
     * API.
     */
    @Provides
    fun provideChatFeature(
        repository: ChatRepositoryImpl,
        myProfileApi: MyProfileFeatureApi,
        likeOrNotApi: LikeOrNotFeatureApi,
        appEventsApi: AppEventsFeatureApi,
        dispatchersProvider: DispatchersProvider,
    ): ChatFeature = ChatFeature(userInitialType, repository, likeOrNotApi.likeOrNotRepository, appEventsApi.globalNewsDataSource)

    /**
     * Each call makes a new Retrofit proxy for the chat endpoints on the core's alternate Retrofit
     * instance.
     */
    @Provides
    fun provideChatApiService(coreNetworkApi: CoreNetworkApi): ChatApiService =
        coreNetworkApi.alternateRetrofit().create(ChatApiService::class.java)

    /**
     * The mapper needs the signed-in member's profile source, resolved from Koin when this runs,
     * beside the image URL factory.
     */
    @Provides
    fun providePortionMessagesMapper(chatImageUrlFactory: ChatImageUrlFactory): PortionMessagesMapper =
        PortionMessagesMapper(GlobalContext.get().get<MyProfileDataSource>(), chatImageUrlFactory)

    /**
     * Wraps the network core's host data store; each call makes a new factory.
     */
    @Provides
    fun provideChatImageUrlFactory(coreNetworkApi: CoreNetworkApi): ChatImageUrlFactory =
        ChatImageUrlFactoryImpl(coreNetworkApi.networkHostDataStore())

    /**
     * The third constructor argument is resolved from Koin by its parameter type; a fresh
     * ProfileMapper and profile service proxy are made per call.
     */
    @Provides
    fun provideProfileDataSource(coreNetworkApi: CoreNetworkApi, globalNewsDataSource: GlobalNewsDataSource): ProfileDataSource =
        ProfileDataSource(
            coreNetworkApi.alternateRetrofit().create(ProfileApiService::class.java),
            ProfileMapper(),
            GlobalContext.get().get(),
            globalNewsDataSource,
        )

    /**
     * Unlike the other services here, this one is taken ready-made from the network core rather
     * than created from a Retrofit instance.
     */
    @Provides
    fun provideMemberSpendCoinsApiService(coreNetworkApi: CoreNetworkApi): MemberSpendCoinsApiService = coreNetworkApi.memberSpendCoinsApi()

    /**
     * Each call constructs a new store over the context; nothing here scopes it.
     */
    @Provides
    fun provideUnsetMessagesDataStore(context: Context): UnsetMessagesDataStore = UnsetMessagesDataStore(context)

    /**
     * Also unscoped: every call makes a new store.
     */
    @Provides
    fun providePersistentApplicationDataStore(context: Context): PersistentApplicationDataStore = PersistentApplicationDataStore(context)

    /**
     * Wraps a new Retrofit proxy for the remote debug endpoints.
     */
    @Provides
    fun provideRemoteDebugDataSource(coreNetworkApi: CoreNetworkApi): RemoteDebugDataSource =
        RemoteDebugDataSource(coreNetworkApi.alternateRetrofit().create(RemoteDebugApiService::class.java))

    /**
     * Resolved from Koin on every call.
     */
    @Provides
    fun provideDispatchersProvider(): DispatchersProvider = GlobalContext.get().get()

    /** The app's feature APIs the chat takes its like repository and news bus from. */
    @Provides
    fun provideLikeOrNotApi(): LikeOrNotFeatureApi = object : LikeOrNotFeatureApi {
        // The property initializer runs when this object is built, so Koin is queried once per
        // provideLikeOrNotApi call, not on each read.
        override val likeOrNotRepository: LikeOrNotRepository = GlobalContext.get().get()
    }

    @Provides
    fun provideAppEventsApi(globalNewsDataSource: GlobalNewsDataSource): AppEventsFeatureApi = object : AppEventsFeatureApi {
        // Adapts the injected news source to the feature API shape; provideChatFeature unwraps it
        // again.
        override val globalNewsDataSource = globalNewsDataSource
    }

    @Provides
    fun provideMyProfileApi(): MyProfileFeatureApi = object : MyProfileFeatureApi {
        // Looked up in Koin once, when this object is created.
        override val myProfileDataSource: MyProfileDataSource = GlobalContext.get().get()
    }
}
