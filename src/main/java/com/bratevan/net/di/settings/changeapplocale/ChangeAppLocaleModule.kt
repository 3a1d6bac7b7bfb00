/*
 * Provides the locale-change repository and interactor to Dagger. The repository is built from the
 * injected locale state and push-channel store, but the interactor's user-state repository is not
 * injected: it is fetched from the application's app component when the interactor is provided.
 */
package com.bratevan.net.di.settings.changeapplocale

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.business.settings.changeapplocale.ChangeAppLocaleInteractor
import com.bratevan.net.data.applocale.AppLocaleState
import com.bratevan.net.data.pushnotifications.PushNotificationChannelsDataStore
import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.repositories.changeapplocale.ChangeAppLocaleRepository
import dagger.Module
import dagger.Provides

@Module
class ChangeAppLocaleModule {
    @Provides
    fun provideChangeAppLocaleRepository(
        appLocaleState: AppLocaleState,
        pushNotificationChannelsDataStore: PushNotificationChannelsDataStore,
    ): ChangeAppLocaleRepository =
        ChangeAppLocaleRepository(
            appLocaleState = appLocaleState,
            pushNotificationChannelsDataStore = pushNotificationChannelsDataStore,
        )

    /**
     * BrateVanApplication.get() is resolved on each call, so the application must exist before
     * this runs; the cast to AppComponent throws ClassCastException if the helper returns another
     * type.
     */
    @Provides
    fun provideChangeAppLocaleInteractor(
        changeAppLocaleRepository: ChangeAppLocaleRepository
    ): ChangeAppLocaleInteractor =
        ChangeAppLocaleInteractor(
            changeAppLocaleRepository = changeAppLocaleRepository,
            userStateRepository = (BrateVanApplication.get().componentsHelper().appComponent() as AppComponent)
                .ioComponent().userStateRepository()
        )
}
