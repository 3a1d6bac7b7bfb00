package belrevia.core.app_preferences.impl.data

import android.content.Context
import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.network.impl.data.NetworkHostDataStore

/**
 * Kept in its own preferences file, which a sign-out does not clear. Production mode is the
 * default API host, not a debug one.
 */
class PersistentAppPreferencesDataSourceImpl(
    context: Context,
    private val networkHostDataStore: NetworkHostDataStore,
) : PersistentAppPreferencesDataSource {

    private val prefs = context.getSharedPreferences("persistent_app_preferences", Context.MODE_PRIVATE)

    override fun isProductionMode(): Boolean = networkHostDataStore.isDefaultHost()

    override fun isFirstLaunch(): Boolean = prefs.getBoolean("first_launch", true)

    override fun setFirstLaunch(isFirstLaunch: Boolean) {
        prefs.edit().putBoolean("first_launch", isFirstLaunch).apply()
    }
}
