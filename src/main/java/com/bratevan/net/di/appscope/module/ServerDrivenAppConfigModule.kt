/*
 * Wires the server-driven app config feature into the Dagger graph. Its only dependency is an
 * app-config service over the network core's Retrofit. Its API comes from the feature's component
 * holder once the holder has received those dependencies.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.app_config.AppConfigApiService
import belrevia.feature.server_driven_app_config.api.ServerDrivenAppConfigFeatureApi
import belrevia.feature.server_driven_app_config.impl.di.ServerDrivenAppConfigFeatureComponentHolder
import belrevia.feature.server_driven_app_config.impl.di.ServerDrivenAppConfigFeatureDependencies
import dagger.Module
import dagger.Provides

/**
 * The server-driven app config feature over the network core; the app graph builds it through this
 * module's factories.
 */
@Module
class ServerDrivenAppConfigModule {
    @Provides
    fun provideFeatureDependencies(context: Context, coreNetworkApi: CoreNetworkApi): ServerDrivenAppConfigFeatureDependencies =
        object : ServerDrivenAppConfigFeatureDependencies {
            // This is a getter, so each read creates a fresh service proxy from getRetrofit().
            override val appConfigApiService: AppConfigApiService
                get() = coreNetworkApi.getRetrofit().create(AppConfigApiService::class.java)
        }

    /**
     * initialize must run before featureApi is read. The provider is unscoped, so both steps run
     * again on every injection.
     */
    @Provides
    fun provideFeatureApi(dependencies: ServerDrivenAppConfigFeatureDependencies): ServerDrivenAppConfigFeatureApi {
        ServerDrivenAppConfigFeatureComponentHolder.initialize(dependencies)
        return ServerDrivenAppConfigFeatureComponentHolder.featureApi
    }
}
