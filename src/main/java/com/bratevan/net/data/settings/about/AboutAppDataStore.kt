package com.bratevan.net.data.settings.about

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.bratevan.net.BrateVanApplication
import gayfriendly.gay.dating.app.R
import java.io.Serializable
import java.util.Locale

/**
 * The about-app screen's values as this device and the member's profile hold them: the package's
 * version, the API host, the ids, the search's columns and units (the member's profile), the theme
 * (kept in the app's preferences and applied as the night mode).
 */
class AboutAppDataStore(
    private val context: Context,
    private val networkHostDataStore: NetworkHostDataStore,
    private val myProfileDataSource: MyProfileDataSource,
) {
    /** The app's theme; a menu item carries it, so it is Serializable. */
    sealed class AppTheme(val nightMode: Int) : Serializable {
        object Light : AppTheme(AppCompatDelegate.MODE_NIGHT_NO)
        object Dark : AppTheme(AppCompatDelegate.MODE_NIGHT_YES)
        object Auto : AppTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private val prefs = context.getSharedPreferences("about_app_prefs", Context.MODE_PRIVATE)
    private val packageInfo get() = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)

    fun getAppVersion(): String = packageInfo.versionName.orEmpty()

    fun getBuildNumber(): Long = packageInfo.longVersionCode

    fun getApiVersion(): String = BrateVanApplication.getApiVersion()

    fun getApiHost(): String = networkHostDataStore.getCurrentHost()

    fun getDeviceId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    fun getUserId(): Int = myProfileDataSource.getMyProfile().memberId

    /** No push service runs here, so no token was received. */
    fun getPushToken(): String = prefs.getString("push_token", "").orEmpty()

    fun getSearchNumColumns(): Int =
        if (myProfileDataSource.getMyProfile().columnType == MyProfile.ColumnType.ThreeColumn) 3 else 2

    fun getUnits(): String = myProfileDataSource.getMyProfile().units.name

    fun getDefaultScreenTitle(): String = context.getString(R.string.section_search)

    fun getAppLanguage(): String = Locale.getDefault().displayLanguage

    fun getTestimonialsUrl(): String = context.getString(R.string.url_get_app)

    fun getAgreementUrl(): String = context.getString(R.string.terms_of_service_url)

    fun getPrivacyUrl(): String = context.getString(R.string.privacy_policy_url)

    fun isDebugModeEnabled(): Boolean = networkHostDataStore.isCustomHost()

    fun getAppTheme(): AppTheme = when (prefs.getInt("app_theme", AppCompatDelegate.getDefaultNightMode())) {
        AppCompatDelegate.MODE_NIGHT_NO -> AppTheme.Light
        AppCompatDelegate.MODE_NIGHT_YES -> AppTheme.Dark
        else -> AppTheme.Auto
    }

    /** The themes the member may pick. */
    fun getAvailableOptions(): List<AppTheme> = listOf(AppTheme.Light, AppTheme.Dark, AppTheme.Auto)

    fun setAppTheme(appTheme: AppTheme) {
        prefs.edit().putInt("app_theme", appTheme.nightMode).apply()
        AppCompatDelegate.setDefaultNightMode(appTheme.nightMode)
    }
}
