package com.bratevan.net.models.entities.settings.about

import com.bratevan.net.data.settings.about.AboutAppDataStore

/**
 * What the about-app screen shows: the versions, the API host, the device's and the member's ids,
 * the push token, the search's columns, the theme, the developer options (a debug host), and the
 * units, start screen, language and the links (reviews, agreement, privacy).
 */
class AboutAppSettings(
    val appVersion: String,
    val buildNumber: Long,
    val apiVersion: String,
    val apiHost: String,
    val deviceId: String,
    val searchNumColumns: SearchNumColumns,
    val userId: Int,
    val pushToken: String,
    val appTheme: AboutAppDataStore.AppTheme,
    val isShowDeveloperOptions: Boolean,
    val units: String,
    val testimonialsUrl: String,
    val agreementUrl: String,
    val privacyUrl: String,
    val defaultScreenTitle: String,
    val appLanguage: String,
) {
    /** The versions, the host and the ids, one a line. */
    val versionName: String
        get() = "$appVersion ($buildNumber), API $apiVersion\n$apiHost\nDevice $deviceId\nMember $userId" +
            if (pushToken.isEmpty()) "" else "\nPush $pushToken"

    /**
     * Only two grid variants exist, and numColumns gives the column count directly: Three is 3,
     * Two is 2.
     */
    sealed class SearchNumColumns(val numColumns: Int) {
        object Three : SearchNumColumns(3)
        object Two : SearchNumColumns(2)
    }
}
