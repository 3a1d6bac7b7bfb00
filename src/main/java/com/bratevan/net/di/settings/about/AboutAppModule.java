/*
 * Assembles AboutAppInteractor from the about-app data store, a settings repository, the user
 * repository and schedulers. Only the settings repository and its SaveSettingsMapper are built in
 * this module; the other inputs come from elsewhere in the graph. No method is scoped, so every
 * injection gets fresh objects.
 */
package com.bratevan.net.di.settings.about;

import com.bratevan.net.business.settings.about.AboutAppInteractor;
import belrevia.core.network.api.SettingsApiService;
import com.bratevan.net.data.settings.about.AboutAppDataStore;
import com.bratevan.net.models.mappers.settings.SaveSettingsMapper;
import com.bratevan.net.repositories.settings.SettingsRepository;
import com.bratevan.net.repositories.user.UserRepository;

import belrevia.core.utils.SchedulersProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class AboutAppModule {

    @Provides
    AboutAppInteractor provideAboutAppInteractor(AboutAppDataStore aboutAppDataStore,
                                                 SettingsRepository settingsRepository,
                                                 UserRepository userRepository,
                                                 SchedulersProvider schedulersProvider) {
        return new AboutAppInteractor(
            aboutAppDataStore,
            settingsRepository,
            userRepository,
            schedulersProvider
        );
    }

    @Provides
    SettingsRepository provideSettingsRepository(SettingsApiService settingsApiService, SaveSettingsMapper saveSettingsMapper) {
        return new SettingsRepository(settingsApiService, saveSettingsMapper);
    }

    @Provides
    SaveSettingsMapper provideSaveSettingsMapper() {
        return new SaveSettingsMapper();
    }
}
