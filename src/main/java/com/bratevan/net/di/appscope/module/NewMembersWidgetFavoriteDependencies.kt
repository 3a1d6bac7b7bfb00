/*
 * Implements the new members widget's dependency contract. Constructor arguments are passed
 * through as they are, and the reported activity class is always AppActivity. The search, news and
 * preference sources are looked up in Koin's global container on every read. The widget's API
 * service is built from a Retrofit instance supplied by CoreNetworkApi.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import androidx.datastore.core.DataStore
import com.bratevan.net.impl.presentation.AppActivity
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.newmemberswidget.NewMembersWidgetApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import belrevia.feature.search_criteria.api.SearchFilterDataSource
import belrevia.widget.new_members.impl.di.NewMembersWidgetDependencies
import org.koin.core.context.GlobalContext

class NewMembersWidgetFavoriteDependencies(
    override val context: Context,
    private val coreNetworkApi: CoreNetworkApi,
    override val dataStore: DataStore<*>,
    override val applicationCoroutineScope: ApplicationCoroutineScope,
    override val dispatchersProvider: DispatchersProvider
) : NewMembersWidgetDependencies {

    override val activityClass: Class<*>
        get() = AppActivity::class.java

    /**
     * Each call asks Retrofit for a fresh proxy implementing the service interface, so callers
     * that want one shared service must keep the result.
     */
    override fun createNewMembersWidgetApiService(): NewMembersWidgetApiService {
        return coreNetworkApi.newMembersWidgetRetrofit().create(NewMembersWidgetApiService::class.java)
    }

    /**
     * Koin must be started before any of these getters is read, or GlobalContext.get() throws.
     */
    override val searchFilterDataSource: SearchFilterDataSource
        get() = GlobalContext.get().get<SearchFilterDataSource>()

    override val searchCriteriaDataSource: SearchCriteriaDataSource
        get() = GlobalContext.get().get<SearchCriteriaDataSource>()

    override val globalNewsDataSource: GlobalNewsDataSource
        get() = GlobalContext.get().get<GlobalNewsDataSource>()

    override val userAppPreferencesDataSource: UserAppPreferencesDataSource
        get() = GlobalContext.get().get<UserAppPreferencesDataSource>()
}
