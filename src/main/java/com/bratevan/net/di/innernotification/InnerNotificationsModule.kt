/*
 * Builds the inner-notifications chain from the bottom up. MessageMapper takes the chat string
 * resources and the member's profile, and InnerNotificationsMapper wraps it.
 * InnerNotificationsRepository joins that mapper with the long-poll service and with the
 * confirmation service made here. The interactor on top adds the image URL factory, settings,
 * global news, remote debug data and schedulers. Every provider except the interactor is unscoped,
 * so each request for one of them builds new objects, while the singleton interactor keeps the
 * single chain it was first built with.
 */
package com.bratevan.net.di.innernotification

import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.utils.SchedulersProvider
import belrevia.core.utils.domain.PrivateApplicationSettingsRepository
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.ContextHolder
import com.bratevan.net.business.innernotifications.InnerNotificationsInteractor
import com.bratevan.net.data.chat.ChatImageUrlFactory
import com.bratevan.net.data.chat.ChatImageUrlFactoryImpl
import com.bratevan.net.data.chat.ChatStringResourcesProvider
import com.bratevan.net.data.chat.ChatStringResourcesProviderImpl
import com.bratevan.net.data.common.remotedebug.RemoteDebugDataSource
import com.bratevan.net.data.innernotification.ConfirmLongPollingApiService
import com.bratevan.net.data.innernotification.LongPollingApiService
import com.bratevan.net.models.mappers.chat.MessageMapper
import com.bratevan.net.models.mappers.innernotifications.InnerNotificationsMapper
import com.bratevan.net.repositories.innernotifications.InnerNotificationsRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The inner notifications: the long poll's repository (its service from LongPollingRetrofitModule,
 * the confirmation on the API's own Retrofit), its mappers, and the interactor.
 */
@Module
class InnerNotificationsModule {

    /**
     * The URL factory is handed the network host store; being unscoped, each dependant gets its
     * own factory instance.
     */
    @Provides
    fun provideChatImageUrlFactory(networkHostDataStore: NetworkHostDataStore): ChatImageUrlFactory =
        ChatImageUrlFactoryImpl(networkHostDataStore)

    /**
     * Resources reach the provider through the ContextHolder of the app graph rather than through
     * a Context passed in.
     */
    @Provides
    fun provideChatStringResourcesProvider(contextHolder: ContextHolder): ChatStringResourcesProvider =
        ChatStringResourcesProviderImpl(contextHolder)

    /**
     * The mapper gets the member's own profile beside the strings; a new mapper is made each time
     * an InnerNotificationsMapper is built.
     */
    @Provides
    fun provideMessageMapper(
        chatStringResourcesProvider: ChatStringResourcesProvider,
        myProfileDataSource: MyProfileDataSource,
    ): MessageMapper = MessageMapper(chatStringResourcesProvider, myProfileDataSource)

    @Provides
    fun provideInnerNotificationsMapper(messageMapper: MessageMapper): InnerNotificationsMapper =
        InnerNotificationsMapper(messageMapper)

    /**
     * The confirmation service is created on the core network API's alternate Retrofit, not on a
     * Retrofit injected into this module.
     */
    @Provides
    fun provideConfirmLongPollingApiService(coreNetworkApi: CoreNetworkApi): ConfirmLongPollingApiService =
        coreNetworkApi.alternateRetrofit().create(ConfirmLongPollingApiService::class.java)

    /**
     * Each call of this provider builds a new repository, but because the interactor is a
     * singleton, the interactor holds only the one made when it was first built.
     */
    @Provides
    fun provideInnerNotificationsRepository(
        longPollingApiService: LongPollingApiService,
        confirmLongPollingApiService: ConfirmLongPollingApiService,
        innerNotificationsMapper: InnerNotificationsMapper,
    ): InnerNotificationsRepository =
        InnerNotificationsRepository(longPollingApiService, confirmLongPollingApiService, innerNotificationsMapper)

    /** One interactor for the app, so one long poll runs. */
    @Provides
    @Singleton
    fun provideInteractor(
        myProfileDataSource: MyProfileDataSource,
        chatImageUrlFactory: ChatImageUrlFactory,
        innerNotificationsRepository: InnerNotificationsRepository,
        privateApplicationSettingsRepository: PrivateApplicationSettingsRepository,
        globalNewsDataSource: GlobalNewsDataSource,
        remoteDebugDataSource: RemoteDebugDataSource,
        schedulersProvider: SchedulersProvider,
    ): InnerNotificationsInteractor = InnerNotificationsInteractor(
        myProfileDataSource, chatImageUrlFactory, innerNotificationsRepository,
        privateApplicationSettingsRepository, globalNewsDataSource, remoteDebugDataSource, schedulersProvider
    )
}
