package belrevia.core.app_preferences.api.domain

import kotlinx.coroutines.flow.Flow

interface UserAppPreferencesDataSource {
    fun userAppPreferencesFlow(): Flow<UserAppPreferences>
}

/**
 * The signed-in member's app settings; isAuthorized is whether a session is stored.
 */
data class UserAppPreferences(val isAuthorized: Boolean)
