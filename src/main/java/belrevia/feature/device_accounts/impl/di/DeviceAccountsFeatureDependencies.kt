/*
 * What the host hands the device-accounts component: the Context and ActivityManagerDataSource
 * that its module passes to AccountsDataSourceImpl.
 */
package belrevia.feature.device_accounts.impl.di

import android.content.Context
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import com.bratevan.module_injector.BaseDependencies

interface DeviceAccountsFeatureDependencies : BaseDependencies {
    val context: Context
    val activityManagerDataSource: ActivityManagerDataSource
}
