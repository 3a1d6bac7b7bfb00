package belrevia.feature.popups.impl.data

import belrevia.core.app_preferences.api.domain.UserAppPreferences
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.popups.api.domain.PopupsRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Popups are shown to a signed-in member only.
 */
class PopupsRepositoryImpl(
    userAppPreferencesDataSource: UserAppPreferencesDataSource,
    applicationCoroutineScope: ApplicationCoroutineScope,
) : PopupsRepository {

    private val preferences = userAppPreferencesDataSource.userAppPreferencesFlow()
        .stateIn(applicationCoroutineScope, SharingStarted.Eagerly, UserAppPreferences(isAuthorized = false))

    override fun isPopupsEnabled(): Boolean = preferences.value.isAuthorized
}
