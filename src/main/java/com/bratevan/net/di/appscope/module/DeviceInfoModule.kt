/*
 * Dagger module that assembles the device info feature. The dependency object stores the Context
 * and the application coroutine scope once, and forwards the network services and the
 * server-driven config source to the APIs that own them on every read. buildDeviceInfoFeatureApi
 * then initializes DeviceInfoFeatureComponentHolder with that object before returning the holder's
 * featureApi.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.api.member_profile.MemberProfileApiServiceV2
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.device_info.api.domain.DeviceInfoFeatureApi
import belrevia.feature.device_info.impl.di.DeviceInfoFeatureComponentHolder
import belrevia.feature.device_info.impl.di.DeviceInfoFeatureDependencies
import belrevia.feature.server_driven_app_config.api.ServerDrivenAppConfigFeatureApi
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import dagger.Module
import dagger.Provides

@Module
class DeviceInfoModule {

    @Provides
    fun provideDeviceInfoFeatureDependencies(
        context: Context,
        coreNetworkApi: CoreNetworkApi,
        serverDrivenAppConfigFeatureApi: ServerDrivenAppConfigFeatureApi,
        coroutineScope: ApplicationCoroutineScope,
    ): DeviceInfoFeatureDependencies =
        object : DeviceInfoFeatureDependencies {
            override val context: Context = context
            // Unlike the auth module, these member services come from CoreNetworkApi accessors
            // instead of Retrofit.create, so any caching is up to CoreNetworkApi.
            override val memberApiService: MemberApiService
                get() = coreNetworkApi.getMemberApiService()
            override val memberProfileApiServiceV2: MemberProfileApiServiceV2
                get() = coreNetworkApi.getMemberProfileApiServiceV2()
            override val serverDrivenAppConfigDataSource: ServerDrivenAppConfigDataSource
                get() = serverDrivenAppConfigFeatureApi.getServerDrivenAppConfigDataSource()
            override val applicationCoroutineScope: ApplicationCoroutineScope = coroutineScope
        }

    @Provides
    fun buildDeviceInfoFeatureApi(
        dependencies: DeviceInfoFeatureDependencies
    ): DeviceInfoFeatureApi {
        // Initialization has to come first because featureApi is read from the holder right after
        // it.
        DeviceInfoFeatureComponentHolder.initialize(dependencies)
        return DeviceInfoFeatureComponentHolder.featureApi
    }
}
