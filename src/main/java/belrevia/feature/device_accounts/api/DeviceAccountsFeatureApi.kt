/*
 * Exposes the device-accounts feature's AccountsDataSource to other modules through its BaseAPI.
 */
package belrevia.feature.device_accounts.api

import belrevia.feature.device_accounts.api.domain.AccountsDataSource
import com.bratevan.module_injector.BaseAPI

interface DeviceAccountsFeatureApi : BaseAPI {
    fun getAccountsDataSource(): AccountsDataSource
}
