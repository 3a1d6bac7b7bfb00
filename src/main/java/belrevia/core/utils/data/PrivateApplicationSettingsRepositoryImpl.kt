/*
 * Keeps the long-polling last id and the highlighted-till value as Longs in one private
 * preferences file; a key never written reads as 0.
 */
package belrevia.core.utils.data

import android.content.Context
import belrevia.core.utils.domain.PrivateApplicationSettingsRepository

/**
 * The private settings in their own preferences file.
 */
class PrivateApplicationSettingsRepositoryImpl(context: Context) : PrivateApplicationSettingsRepository {
    private val prefs = context.getSharedPreferences("private_application_settings", Context.MODE_PRIVATE)

    override fun getLongPollingLastId(): Long = prefs.getLong("long_polling_last_id", 0)

    override fun setLongPollingLastId(id: Long) {
        // apply() changes the in-memory values at once and writes to disk later, so a following
        // get already returns the new id.
        prefs.edit().putLong("long_polling_last_id", id).apply()
    }

    override fun getHighlightedTill(): Long = prefs.getLong("highlighted_till", 0)

    override fun setHighlightedTill(till: Long) {
        prefs.edit().putLong("highlighted_till", till).apply()
    }
}
