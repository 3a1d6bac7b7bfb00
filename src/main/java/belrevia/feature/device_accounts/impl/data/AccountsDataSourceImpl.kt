/*
 * Lets the user pick a Google account on the device and exposes the chosen account name as an
 * Observable. observeAccounts asks the activity manager for the current activity. When it is a
 * BelreviaActivityBase, it builds a stream that launches the account chooser through that
 * activity's launchForResult. The chooser is always shown, uses a localized title and offers only
 * accounts of type "com.google". The result callback emits at most one name and then completes the
 * stream.
 */
package belrevia.feature.device_accounts.impl.data

import android.accounts.AccountManager
import android.app.Activity
import androidx.activity.result.ActivityResult
import android.content.Context
import com.google.android.gms.common.AccountPicker
import belrevia.core.utils.presentation.common.BelreviaActivityBase
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.device_accounts.R
import belrevia.feature.device_accounts.api.domain.AccountsDataSource
import io.reactivex.Observable

internal class AccountsDataSourceImpl(
    private val context: Context,
    private val activityManagerDataSource: ActivityManagerDataSource
) : AccountsDataSource {

    /**
     * The activity type is checked at call time. If the current activity is not a
     * BelreviaActivityBase, the stream completes with no value.
     */
    override fun observeAccounts(): Observable<String> =
        when (activityManagerDataSource.currentActivity()) {
            is BelreviaActivityBase -> Observable.create { emitter ->
                // The current activity is looked up again when subscribed
                val activity = activityManagerDataSource.currentActivity() as? BelreviaActivityBase
                if (activity == null) { emitter.onComplete(); return@create }
                // Observable.create runs this block on every subscription, so each subscriber
                // opens its own account chooser.
                activity.launchForResult(
                    AccountPicker.newChooseAccountIntent(
                        AccountPicker.AccountChooserOptions.Builder()
                            .setAllowableAccountsTypes(listOf("com.google"))
                            .setAlwaysShowAccountPicker(true)
                            .setTitleOverrideText(context.getString(R.string.account_picker_title))
                            .build()
                    )
                ) { result: ActivityResult ->
                    when(result.resultCode) {
                        // On success the chosen account name is emitted. If the result intent or
                        // its account-name extra is missing, an empty string is emitted instead.
                        Activity.RESULT_OK -> emitter.onNext(result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME).orEmpty())
                        // A cancelled chooser emits nothing. Other result codes fall through the
                        // when untouched, and all paths reach the completion below.
                        Activity.RESULT_CANCELED -> {}
                    }
                    // Completing after the single result ends the stream, so a later subscription
                    // is needed to pick again.
                    emitter.onComplete()
                }
            }
            else -> Observable.empty()
        }
}
