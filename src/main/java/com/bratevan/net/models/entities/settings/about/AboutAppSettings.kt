package com.bratevan.net.models.entities.settings.about

import com.bratevan.net.data.settings.about.AboutAppDataStore

class AboutAppSettings(
    val units: String,
    val testimonialsUrl: String,
    val agreementUrl: String,
    val privacyUrl: String,
    val defaultScreenTitle: String,
    val searchNumColumnsVariant: SearchNumColumns,
    val appLanguage: String,
    val appTheme: AboutAppDataStore.AppTheme,
    val versionName: String,
    val showDeveloperOptions: Boolean
) {
    /**
     * Only two grid variants exist, and numColumns gives the column count directly: Three is 3,
     * Two is 2.
     */
    sealed class SearchNumColumns(val numColumns: Int) {
        object Three : SearchNumColumns(3)
        object Two : SearchNumColumns(2)
    }
}
