/*
 * Wires the Google connect screen into Dagger. The verify repository is assembled from network,
 * build-config and coroutine pieces plus an activity manager taken from Koin. It is then packed
 * with the store factory and dispatchers into an anonymous GoogleConnectDependencies. That result
 * is also offered as BaseDependencies, so a request for the base type receives the Google connect
 * set.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.bratevan.module_injector.BaseDependencies
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.social_networks.api.domain.SocialNetworksVerifyRepository
import belrevia.feature.social_networks.impl.data.SocialNetworksVerifyRepositoryImpl
import belrevia.feature.social_networks.impl.presentation.google_connect.di.GoogleConnectDependencies
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

@Module
class GoogleConnectModule {
    @Provides
    fun provideGoogleConnectDependencies(
        storeFactory: StoreFactory,
        socialNetworksVerifyRepository: SocialNetworksVerifyRepository,
        dispatchersProvider: DispatchersProvider,
        coroutineScope: ApplicationCoroutineScope,
    ): GoogleConnectDependencies {
        // The method carries no scope, so each provision creates a new anonymous object holding
        // the injected values.
        return object : GoogleConnectDependencies {
            override val storeFactory = storeFactory
            override val socialNetworksVerifyRepository = socialNetworksVerifyRepository
            override val dispatchersProvider = dispatchersProvider
        }
    }

    /**
     * Exposes the Google connect dependencies under the BaseDependencies type without wrapping or
     * copying them.
     */
    @Provides
    fun provideBaseDependencies(googleConnectDependencies: GoogleConnectDependencies): BaseDependencies =
        googleConnectDependencies

    @Provides
    fun provideSocialNetworksVerifyRepository(
        context: Context,
        coreNetworkApi: CoreNetworkApi,
        buildConfigDataSource: BuildConfigDataSource,
        coroutineScope: ApplicationCoroutineScope
    ): SocialNetworksVerifyRepository = SocialNetworksVerifyRepositoryImpl(
        context = context,
        socialNetworksVerifyHttpsDatasourceApi = coreNetworkApi.getSocialNetworksVerifyApi(),
        activityManagerDataSource = GlobalContext.get().get<ActivityManagerDataSource>(),
        buildConfigDataSource = buildConfigDataSource,
        coroutineScope = coroutineScope
    )
}
