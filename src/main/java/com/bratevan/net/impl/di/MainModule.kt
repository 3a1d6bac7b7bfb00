/*
 * Provides the AppStore for the main component, scoped with @PerFeature. An AppStoreFactory gets a
 * new DefaultStoreFactory and the six data sources, and its create() returns the ready store.
 */
package com.bratevan.net.impl.di

import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import belrevia.feature.popups.api.domain.PopupStarter
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.bratevan.net.api.domain.AppStore
import com.bratevan.net.impl.domain.AppStoreFactory
import dagger.Module
import dagger.Provides

@Module
class MainModule {
    /**
     * The generated component wraps this method in DoubleCheck, so it runs once per component
     * instance.
     */
    @Provides
    @PerFeature
    fun provideAppStore(
        dispatchersProvider: DispatchersProvider,
        userAppPreferencesDataSource: UserAppPreferencesDataSource,
        persistentAppPreferencesDataSource: PersistentAppPreferencesDataSource,
        newEventsCounterDataStore: NewEventsCounterDataStore,
        myProfileDataSource: MyProfileDataSource,
        popupStarter: PopupStarter,
    ): AppStore = AppStoreFactory(
        DefaultStoreFactory(),
        dispatchersProvider,
        userAppPreferencesDataSource,
        persistentAppPreferencesDataSource,
        newEventsCounterDataStore,
        myProfileDataSource,
        popupStarter,
    ).create()
}
