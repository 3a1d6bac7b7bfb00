/*
 * Adapts app-level objects to the favorite-members widget's dependency interface. Constructor
 * values are returned as they are, and the locale source is delegated to the locale feature API.
 * User preferences and global news are looked up from the global Koin context on every call. The
 * API service is built from CoreNetworkApi's Retrofit each time it is requested, so Koin must be
 * started before those getters run.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import androidx.datastore.core.DataStore
import com.bratevan.net.impl.presentation.AppActivity
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.favoritememberswidget.FavoriteMembersWidgetApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.change_app_locale.api.AppLocaleFeatureApi
import belrevia.feature.widget_favorite_members.impl.di.FavoriteMembersWidgetDependencies
import org.koin.core.context.GlobalContext

class FavoriteMembersWidgetDependenciesImpl(
    private val context: Context,
    private val appLocaleFeatureApi: AppLocaleFeatureApi,
    private val coreNetworkApi: CoreNetworkApi,
    private val dataStore: DataStore<*>,
    private val coroutineScope: ApplicationCoroutineScope,
    private val dispatchersProvider: DispatchersProvider
) : FavoriteMembersWidgetDependencies {

    /**
     * Returns the AppActivity class object, not an instance of it.
     */
    override fun getActivityClass(): Class<*> = AppActivity::class.java

    /**
     * Resolved at call time, not at construction, so it fails only here if Koin has not been
     * started or has no definition for the type.
     */
    override fun getUserAppPreferencesDataSource(): UserAppPreferencesDataSource = GlobalContext.get().get()

    override fun getGlobalNewsDataSource(): GlobalNewsDataSource = GlobalContext.get().get()

    override fun getDataStore(): DataStore<*> = dataStore

    /**
     * Each call asks Retrofit to create a new service proxy, and nothing here caches it, so two
     * calls return different objects.
     */
    override fun getFavoriteMembersWidgetApiService(): FavoriteMembersWidgetApiService =
        coreNetworkApi.getRetrofit().create(FavoriteMembersWidgetApiService::class.java)

    override fun getContext() = context

    override fun getAppLocaleDataSource() = appLocaleFeatureApi.getAppLocaleDataSource()

    override fun getDispatchersProvider(): DispatchersProvider = dispatchersProvider

    override fun getApplicationCoroutineScope(): ApplicationCoroutineScope = coroutineScope
}
