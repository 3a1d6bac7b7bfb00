package belrevia.feature.widget_favorite_members.impl.di

import android.content.Context
import androidx.datastore.core.DataStore
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.favoritememberswidget.FavoriteMembersWidgetApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource
import com.bratevan.module_injector.BaseDependencies

/**
 * What the favourite-members widget takes from the app: the screen a tile opens, the widget's
 * API, the member's session, the app's news and locale.
 */
interface FavoriteMembersWidgetDependencies : BaseDependencies {
    fun getActivityClass(): Class<*>
    fun getUserAppPreferencesDataSource(): UserAppPreferencesDataSource
    fun getGlobalNewsDataSource(): GlobalNewsDataSource
    fun getDataStore(): DataStore<*>
    fun getFavoriteMembersWidgetApiService(): FavoriteMembersWidgetApiService
    fun getContext(): Context
    fun getDispatchersProvider(): DispatchersProvider
    fun getApplicationCoroutineScope(): ApplicationCoroutineScope
    fun getAppLocaleDataSource(): AppLocaleDataSource
}
