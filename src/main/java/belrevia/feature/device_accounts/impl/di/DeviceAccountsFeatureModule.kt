/*
 * Provides AccountsDataSource as an AccountsDataSourceImpl built from the component's Context and
 * ActivityManagerDataSource.
 */
package belrevia.feature.device_accounts.impl.di

import android.content.Context
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.device_accounts.api.domain.AccountsDataSource
import belrevia.feature.device_accounts.impl.data.AccountsDataSourceImpl
import dagger.Module
import dagger.Provides

@Module
class DeviceAccountsFeatureModule {
    /**
     * Carries no scope annotation, so nothing here caches the instance it returns.
     */
    @Provides
    fun provideAccountsDataSource(
        context: Context,
        activityManagerDataSource: ActivityManagerDataSource
    ): AccountsDataSource = AccountsDataSourceImpl(context, activityManagerDataSource)
}
