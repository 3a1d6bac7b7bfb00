package belrevia.widget.new_members.impl.di

import android.content.Context
import androidx.datastore.core.DataStore
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.newmemberswidget.NewMembersWidgetApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import belrevia.feature.search_criteria.api.SearchFilterDataSource
import com.bratevan.module_injector.BaseDependencies

/**
 * What the new-members widget takes from the app: the screen a tile opens, the widget's API, the
 * member's session and search criteria, and the app's news.
 */
interface NewMembersWidgetDependencies : BaseDependencies {
    val context: Context
    val dataStore: DataStore<*>
    val applicationCoroutineScope: ApplicationCoroutineScope
    val dispatchersProvider: DispatchersProvider
    val activityClass: Class<*>
    fun createNewMembersWidgetApiService(): NewMembersWidgetApiService
    val searchFilterDataSource: SearchFilterDataSource
    val searchCriteriaDataSource: SearchCriteriaDataSource
    val globalNewsDataSource: GlobalNewsDataSource
    val userAppPreferencesDataSource: UserAppPreferencesDataSource

    /** The locale of the app's configuration. */
    val appLocaleDataSource: AppLocaleDataSource
        get() = AppLocaleDataSource { context.resources.configuration.locales[0] }
}
