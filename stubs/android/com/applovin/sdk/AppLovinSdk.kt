/*
 * Stand-in for the AppLovin SDK's entry (com.applovin.sdk.AppLovinSdk and its settings,
 * configuration and CMP service): the members the app's advertising setup calls. Own code with no
 * ad network behind it: initialising runs the terms-and-privacy consent flow once an install when
 * the settings enable it (it has no screen: the flow is logged and counted as done), then reports the
 * configuration; the mediation debugger is only logged.
 */
package com.applovin.sdk

import android.content.Context
import android.util.Log

class AppLovinSdk private constructor(private val context: Context, private val settings: AppLovinSdkSettings) {

    /** The CMP service: no Google CMP is integrated here. */
    val cmpService = AppLovinCmpService()

    private var mediationProvider: String? = null

    fun setMediationProvider(provider: String) {
        mediationProvider = provider
    }

    fun initializeSdk(listener: SdkInitializationListener) {
        val flow = settings.termsAndPrivacyPolicyFlowSettings
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (flow.isEnabled && !prefs.getBoolean(KEY_FLOW_DONE, false)) {
            Log.i(TAG, "consent flow shown (${flow.debugUserGeography}, ${flow.privacyPolicyUri}, ${flow.termsOfServiceUri})")
            prefs.edit().putBoolean(KEY_FLOW_DONE, true).apply()
        }
        val geography = flow.debugUserGeography
        listener.onSdkInitialized(object : AppLovinSdkConfiguration {
            override val consentFlowUserGeography = geography
        })
    }

    fun showMediationDebugger() {
        Log.i(TAG, "mediation debugger ($mediationProvider)")
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private const val TAG = "AppLovinSdk"
        private const val PREFS = "applovin_sdk"
        private const val KEY_FLOW_DONE = "consent_flow_done"
        private var instance: AppLovinSdk? = null

        @JvmStatic
        fun getInstance(settings: AppLovinSdkSettings, context: Context): AppLovinSdk =
            AppLovinSdk(context, settings).also { instance = it }

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk =
            instance ?: AppLovinSdk(context.applicationContext, AppLovinSdkSettings(context)).also { instance = it }
    }
}

class AppLovinSdkSettings(context: Context) {
    var isVerboseLoggingEnabled = false
        private set

    val termsAndPrivacyPolicyFlowSettings = AppLovinTermsAndPrivacyPolicyFlowSettings()

    fun setVerboseLogging(enabled: Boolean) {
        isVerboseLoggingEnabled = enabled
    }
}

class AppLovinTermsAndPrivacyPolicyFlowSettings {
    var isEnabled = false
    var privacyPolicyUri: android.net.Uri? = null
        private set
    var termsOfServiceUri: android.net.Uri? = null
        private set
    var debugUserGeography = AppLovinSdkConfiguration.ConsentFlowUserGeography.UNKNOWN
        private set

    fun setPrivacyPolicyUri(uri: android.net.Uri?) {
        privacyPolicyUri = uri
    }

    fun setTermsOfServiceUri(uri: android.net.Uri?) {
        termsOfServiceUri = uri
    }

    fun setDebugUserGeography(geography: AppLovinSdkConfiguration.ConsentFlowUserGeography) {
        debugUserGeography = geography
    }
}

interface AppLovinSdkConfiguration {
    val consentFlowUserGeography: ConsentFlowUserGeography

    enum class ConsentFlowUserGeography { UNKNOWN, GDPR, OTHER }
}

/** The CMP (consent management) service. No CMP is integrated, as in an app without Google's UMP. */
class AppLovinCmpService {
    fun hasSupportedCmp(): Boolean = false

    /** Answers at once with the integration error that the SDK gives without a CMP. */
    fun showCmpForExistingUser(activity: android.app.Activity, listener: OnCompletedListener) {
        listener.onCompleted(AppLovinCmpError(AppLovinCmpError.Code.INTEGRATION_ERROR, "No CMP integrated"))
    }

    fun interface OnCompletedListener {
        fun onCompleted(error: AppLovinCmpError?)
    }
}

class AppLovinCmpError(val code: Code, val message: String) {
    enum class Code { UNSPECIFIED, INTEGRATION_ERROR, FORM_UNAVAILABLE, FORM_NOT_REQUIRED }
}
