package com.bratevan.net.di.featuresscope.dialogs

import belrevia.core.network.api.ChatListApiService
import belrevia.core.network.api.CoreNetworkApi
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import com.bratevan.net.features.main.dialogs.DialogsFeature
import dagger.Module
import dagger.Provides

/**
 * The dialogs list: its API service on the network core's Gson (RxJava) Retrofit, and the feature.
 */
@Module
class DialogsModule {

    @Provides
    fun provideChatListApiService(coreNetworkApi: CoreNetworkApi): ChatListApiService =
        coreNetworkApi.alternateRetrofit().create(ChatListApiService::class.java)

    @Provides
    fun provideDialogsFeature(api: ChatListApiService, globalNewsDataSource: GlobalNewsDataSource): DialogsFeature =
        DialogsFeature(api, globalNewsDataSource)
}
