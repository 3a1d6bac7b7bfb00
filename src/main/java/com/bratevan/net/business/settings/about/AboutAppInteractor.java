/*
 * Supplies the data for the about-app settings screen. It assembles an AboutAppSettings snapshot
 * from AboutAppDataStore on the IO scheduler and passes option lists and theme changes straight to
 * the data store. It also saves the search column count both locally and to the server. A save
 * writes the value into UserRepository when it is subscribed, then sends it through
 * SettingsRepository, retrying on failure and turning any final failure into a SaveSettings error
 * entity instead of an error signal.
 */
package com.bratevan.net.business.settings.about;

import com.bratevan.net.data.settings.about.AboutAppDataStore;
import com.bratevan.net.models.entities.settings.SaveSettings;
import com.bratevan.net.models.entities.settings.about.AboutAppSettings;
import com.bratevan.net.repositories.settings.SettingsRepository;
import com.bratevan.net.repositories.user.UserRepository;

import belrevia.core.utils.SchedulersProvider;
import belrevia.core.utils.domain.models.EntityBase;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutAppInteractor {

    private AboutAppDataStore dataStore;
    private SettingsRepository settingsRepository;
    private UserRepository userRepository;
    private SchedulersProvider schedulersProvider;

    public AboutAppInteractor(AboutAppDataStore dataStore,
                              SettingsRepository settingsRepository,
                              UserRepository userRepository,
                              SchedulersProvider schedulersProvider) {
        this.dataStore = dataStore;
        this.settingsRepository = settingsRepository;
        this.userRepository = userRepository;
        this.schedulersProvider = schedulersProvider;
    }

    public Single getAboutAppSettings() {
        // Wrapping the reads in Single.create means nothing is read from the data store until
        // subscription, and the reads then run on the IO scheduler.
        return Single.create(emitter -> {
            emitAboutAppSettings(emitter);
        }).subscribeOn(schedulersProvider.io());
    }

    private void emitAboutAppSettings(SingleEmitter emitter) {
        AboutAppSettings.SearchNumColumns columns;
        AboutAppSettings.SearchNumColumns three = AboutAppSettings.SearchNumColumns.Three.INSTANCE;

        // Only a stored value of 2 maps to Two; every other value, for example 0, 1 or 4, falls
        // back to Three.
        switch (dataStore.getSearchNumColumns()) {
            case 2:
                columns = AboutAppSettings.SearchNumColumns.Two.INSTANCE;
                break;
            default:
                columns = three;
                break;
        }

        // Every field is read at emission time, so the snapshot holds the stored values as they
        // were when the Single was subscribed.
        emitter.onSuccess(new AboutAppSettings(
                dataStore.getAppVersion(),
                dataStore.getBuildNumber(),
                dataStore.getApiVersion(),
                dataStore.getApiHost(),
                dataStore.getDeviceId(),
                columns,
                dataStore.getUserId(),
                dataStore.getPushToken(),
                dataStore.getAppTheme(),
                dataStore.isDebugModeEnabled(),
                dataStore.getUnits(),
                dataStore.getTestimonialsUrl(),
                dataStore.getAgreementUrl(),
                dataStore.getPrivacyUrl(),
                dataStore.getDefaultScreenTitle(),
                dataStore.getAppLanguage()
        ));
    }

    public List getAvailableOptions() {
        return dataStore.getAvailableOptions();
    }

    /**
     * The value is sent under the app_default_search_cols key. The returned Single does not signal
     * errors, because failures are turned into a SaveSettings result.
     */
    public Single saveSearchColumns(String searchCols) {
        Map color = new HashMap();
        color.put("app_default_search_cols", searchCols);

        return settingsRepository.saveSettings(color)
                .doOnSubscribe(disposable -> {
                    cacheSearchColumns(searchCols, disposable);
                })
                .retry(3)
                .onErrorReturn(this::buildSaveSettingsError)
                .subscribeOn(schedulersProvider.io());
    }

    private void cacheSearchColumns(String searchCols, Disposable disposable) {
        userRepository.setSearchColumns(searchCols);
    }

    private SaveSettings buildSaveSettingsError(Throwable error) {
        return applyErrorStatus(new SaveSettings(), error, 1);
    }

    /**
     * Mutates and returns the same entity. The code is set to statusCode, and the status is 665
     * for UnknownHostException or ConnectException and 666 for any other error, which keeps
     * connection failures distinguishable from other failures.
     */
    private <T extends EntityBase> T applyErrorStatus(T entity, Throwable error, int statusCode) {
        T baseEntity = entity;
        baseEntity.setCode(statusCode);
        if (error instanceof UnknownHostException || error instanceof ConnectException) {
            baseEntity.setStatus(665);
        } else {
            baseEntity.setStatus(666);
        }

        return baseEntity;
    }

    /**
     * Writes the theme synchronously on the caller's thread, unlike the settings read, which is
     * scheduled on IO.
     */
    public void setAppTheme(AboutAppDataStore.AppTheme appTheme) {
        dataStore.setAppTheme(appTheme);
    }
}
