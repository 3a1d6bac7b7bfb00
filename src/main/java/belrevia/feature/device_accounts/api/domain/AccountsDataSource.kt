package belrevia.feature.device_accounts.api.domain

import io.reactivex.Observable

/**
 * The e-mail of an account on the device that the member picks.
 */
interface AccountsDataSource {
    fun observeAccounts(): Observable<String>
}
