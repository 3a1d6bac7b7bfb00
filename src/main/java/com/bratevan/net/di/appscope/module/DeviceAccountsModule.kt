/*
 * Dagger module that builds the device accounts feature. It wraps the injected Context and a
 * Koin-resolved activity manager source into the feature's dependency object, then initializes
 * DeviceAccountsFeatureComponentHolder with that object and returns its featureApi.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.device_accounts.api.DeviceAccountsFeatureApi
import belrevia.feature.device_accounts.impl.di.DeviceAccountsFeatureComponentHolder
import belrevia.feature.device_accounts.impl.di.DeviceAccountsFeatureDependencies
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

@Module
class DeviceAccountsModule {

    @Provides
    fun provideDeviceAccountsFeatureDependencies(
        context: Context
    ): DeviceAccountsFeatureDependencies =
        object : DeviceAccountsFeatureDependencies {
            override val context: Context = context
            // Looked up in global Koin on every read, so Koin must be started before this property
            // is used.
            override val activityManagerDataSource: ActivityManagerDataSource
                get() = GlobalContext.get().get<ActivityManagerDataSource>()
        }

    @Provides
    fun buildDeviceAccountsFeatureApi(
        dependencies: DeviceAccountsFeatureDependencies
    ): DeviceAccountsFeatureApi {
        DeviceAccountsFeatureComponentHolder.initialize(dependencies)
        return DeviceAccountsFeatureComponentHolder.featureApi
    }
}
