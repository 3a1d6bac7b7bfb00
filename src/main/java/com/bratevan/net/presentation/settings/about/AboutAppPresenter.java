/*
 * Loads the about-app settings and pushes them to the view, saves theme and search-column changes
 * through AboutAppInteractor, and turns view clicks into navigation commands on the view state.
 * Settings load on the first view attach, after a theme change and on each UpdateSettingsEvent
 * from the default EventBus, which the presenter joins in its constructor and leaves in onDestroy.
 * Loaded results are observed on the UI scheduler before they reach showSettings.
 */
package com.bratevan.net.presentation.settings.about;

import com.arellomobile.mvp.InjectViewState;
import com.bratevan.net.ContextHolder;
import com.bratevan.net.business.settings.about.AboutAppInteractor;
import com.bratevan.net.data.settings.about.AboutAppDataStore;
import com.bratevan.net.models.entities.settings.about.AboutAppSettings;
import com.bratevan.net.mvp.events.UpdateSettingsEvent;
import com.bratevan.net.presentation.common.MenuListDialogFragment;

import belrevia.core.utils.SchedulersProvider;
import belrevia.core.utils.presentation.common.ParentMvpPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@InjectViewState
public class AboutAppPresenter extends ParentMvpPresenter<AboutAppView> {

    private AboutAppInteractor interactor;
    private SchedulersProvider schedulersProvider;
    private ContextHolder contextHolder;

    /**
     * The activity registers its fragment result listener under menuData.getRequestKey(), so this
     * key is what links the theme dialog's result back to it.
     */
    public static final String THEME_MENU_REQUEST_KEY = "TestRequestKey";
    AboutAppPresenter(
            ContextHolder contextHolder,
            AboutAppInteractor interactor,
            SchedulersProvider schedulersProvider
    ) {
        // Registering at construction means update events can arrive before the first view attach.
        EventBus.getDefault().register(this);

        this.contextHolder = contextHolder;
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Null, or any theme other than Light and Dark, maps to the auto title.
     */
    private String getThemeTitle(AboutAppDataStore.AppTheme appTheme) {
        String themeTitle;

        if (appTheme instanceof AboutAppDataStore.AppTheme.Light) {
            themeTitle = contextHolder.getString(gayfriendly.gay.dating.app.R.string.settings_titles_app_theme_light);
        } else if (appTheme instanceof AboutAppDataStore.AppTheme.Dark) {
            themeTitle = contextHolder.getString(gayfriendly.gay.dating.app.R.string.settings_titles_app_theme_dark);
        } else {
            themeTitle = contextHolder.getString(gayfriendly.gay.dating.app.R.string.settings_titles_app_theme_auto);
        }

        return themeTitle;
    }

    private void renderSettings(AboutAppSettings settings) {
        getViewState().showSettings(settings);
    }

    /**
     * The title is shown at once, and the full reload afterwards redraws every row through
     * showSettings.
     */
    public void setAppTheme(AboutAppDataStore.AppTheme theme) {
        interactor.setAppTheme(theme);
        getViewState().showAppTheme(getThemeTitle(theme));
        loadSettings();
    }

    /**
     * No view call follows the save; the screen is refreshed only by a later loadSettings.
     */
    public void setSearchColumns(String numberOfColumns){
        interactor
                .saveSearchColumns(numberOfColumns)
                .observeOn(schedulersProvider.ui())
                .subscribe();
    }

    public void loadSettings(){
        // The subscription goes through addDisposable, and the cast expects the stream to emit
        // AboutAppSettings.
        addDisposable(interactor
                .getAboutAppSettings()
                .observeOn(schedulersProvider.ui())
                .subscribe(settings -> renderSettings((AboutAppSettings) settings)));
    }

    /**
     * MAIN thread mode delivers the event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateSettingsEvents(UpdateSettingsEvent event) {
        loadSettings();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadSettings();
    }

    public void openAgreement() {
        getViewState().openAgreement();
    }

    public void showAppThemeMenu() {
        // One menu item per available theme, each pairing the theme value with its title; an empty
        // list gives a menu with no items. The raw list holds Item values whose theme the activity
        // casts back to AppTheme.
        List<AboutAppDataStore.AppTheme> appThemeList = interactor.getAvailableOptions();
        List menuItems = new ArrayList<>();
        for (AboutAppDataStore.AppTheme appTheme: appThemeList) {
            menuItems.add(new MenuListDialogFragment.MenuData.Item(appTheme, getThemeTitle(appTheme)));
        }
        MenuListDialogFragment.MenuData menuData = new MenuListDialogFragment.MenuData<AboutAppDataStore.AppTheme>(THEME_MENU_REQUEST_KEY, menuItems);
        getViewState().showAppThemeMenu(
                menuData
        );
    }

    public void openDeveloperSettings() {
        getViewState().openDeveloperSettings();
    }

    public void openLanguageSettings() {
        getViewState().openLanguageSettings();
    }

    public void openUnitsSettings() {
        getViewState().openUnitsSettings();
    }

    public void openPrivacyPolicy() {
        getViewState().openPrivacyPolicy();
    }

    public void openReviews() {
        getViewState().openReviews();
    }

    public void openStartScreenSettings() {
        getViewState().openStartScreenSettings();
    }
}
