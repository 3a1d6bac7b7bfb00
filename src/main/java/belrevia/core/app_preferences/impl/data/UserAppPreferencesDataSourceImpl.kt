/*
 * Reads the stored flag once to seed a state flow, then keeps both in step by listening for news
 * in the app-wide scope; each event writes the preference first and then publishes the new value.
 */
package belrevia.core.app_preferences.impl.data

import android.content.Context
import belrevia.core.app_preferences.api.domain.UserAppPreferences
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LoginEvent
import belrevia.feature.app_events.api.news.LogoutEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The member's session flag, kept in its own preferences file so that it outlives a restart: set
 * when the app hears LoginEvent, cleared on LogoutEvent.
 */
class UserAppPreferencesDataSourceImpl(
    context: Context,
    globalNewsDataSource: GlobalNewsDataSource,
    scope: ApplicationCoroutineScope,
) : UserAppPreferencesDataSource {

    private val prefs = context.getSharedPreferences("user_app_preferences", Context.MODE_PRIVATE)
    /**
     * Defaults to false when the key was never written, as on a first install.
     */
    private val preferences = MutableStateFlow(UserAppPreferences(prefs.getBoolean("authorized", false)))

    init {
        // The subscription runs as long as the scope does; news other than these two events
        // changes nothing.
        globalNewsDataSource.observeNews().onEach { news ->
            when (news) {
                LoginEvent -> setAuthorized(true)
                LogoutEvent -> setAuthorized(false)
            }
        }.launchIn(scope)
    }

    /**
     * Collectors get the current value at once, and a second LoginEvent emits nothing because
     * equal values are conflated.
     */
    override fun userAppPreferencesFlow() = preferences

    private fun setAuthorized(isAuthorized: Boolean) {
        prefs.edit().putBoolean("authorized", isAuthorized).apply()
        preferences.value = UserAppPreferences(isAuthorized)
    }
}
