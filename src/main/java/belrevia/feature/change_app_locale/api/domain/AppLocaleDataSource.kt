package belrevia.feature.change_app_locale.api.domain

import java.util.Locale

/**
 * The locale the app shows its texts in.
 */
fun interface AppLocaleDataSource {
    fun getLocale(): Locale
}
