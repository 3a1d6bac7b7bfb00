/*
 * Sets up the AppLovin SDK and its consent flow. initializeAppLovin must run first: it builds
 * settings with privacy policy and terms links, starts the SDK with MAX mediation, and in debug
 * mode forces GDPR user geography and opens the mediation debugger. showConsentFlow later reuses
 * that SDK instance to show the consent prompt again.
 */
package belrevia.feature.advertising.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import belrevia.feature.advertising.R

fun Context.initializeAppLovin(debug: Boolean) {
    val settings = AppLovinSdkSettings(this).apply {
        setVerboseLogging(debug)

        termsAndPrivacyPolicyFlowSettings.apply {
            isEnabled = true
            setPrivacyPolicyUri(Uri.parse(this@initializeAppLovin.resources.getString(R.string.privacy_policy_url)))
            setTermsOfServiceUri(Uri.parse(this@initializeAppLovin.resources.getString(R.string.terms_of_service_url)))
            // Set only when debug is true.
            if (debug) setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR)
        }
    }

    AppLovinSdk.getInstance(settings, applicationContext).apply {

        setMediationProvider("max")

        initializeSdk { configuration ->
            onSdkInitialized(configuration)
        }

        if (debug) {
            // Runs right after initializeSdk is requested, without waiting for its callback.
            showMediationDebugger()
        }

        cmpService.hasSupportedCmp()
    }
}

private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {}

fun Activity.showConsentFlow(shownAction: () -> Unit) {
    val sdk = AppLovinSdk.getInstance(this)
    val cmpService = sdk.cmpService
    // shownAction runs only when the callback reports no error; on failure nothing happens.
    cmpService.showCmpForExistingUser(this) { error ->
        if (error == null) {
            shownAction()
        }
    }
}
