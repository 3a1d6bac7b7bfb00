package belrevia.core.app_preferences.api.domain

/**
 * App settings that outlive a session.
 */
interface PersistentAppPreferencesDataSource {
    fun isProductionMode(): Boolean
    fun isFirstLaunch(): Boolean
    fun setFirstLaunch(isFirstLaunch: Boolean)
}
