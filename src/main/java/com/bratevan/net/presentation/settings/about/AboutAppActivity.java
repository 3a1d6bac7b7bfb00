/*
 * Shows the app-info settings screen and hands user actions to AboutAppPresenter, which calls back
 * through the AboutAppView methods to fill rows or open other screens. The presenter is built in
 * providePresenter after field injection, so it receives the injected interactor, schedulers and
 * context holder. showSettings fills every row and caches the three link URLs that the
 * openReviews, openAgreement and openPrivacyPolicy methods read later. Row clicks go through the
 * on*Clicked methods to the presenter, which routes them back here as open* or showAppThemeMenu
 * calls.
 */
package com.bratevan.net.presentation.settings.about;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bratevan.net.ContextHolder;
import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.business.settings.about.AboutAppInteractor;
import com.bratevan.net.data.settings.about.AboutAppDataStore;
import com.bratevan.net.models.entities.settings.about.AboutAppSettings;
import com.bratevan.net.presentation.common.MenuListDialogFragment;
import com.bratevan.net.presentation.settings.changeapplocale.ChangeAppLocaleActivity;
import com.bratevan.net.ui.activities.settings.SettingsCheckboxActivity_;
import com.bratevan.net.ui.activities.settings.SettingsDeveloperActivity_;
import com.bratevan.net.ui.views.SwitcherView;
import com.bratevan.net.ui.views.settings.ButtonSettingsView;
import com.bratevan.net.ui.views.settings.SelectorSettingsView;
import com.bratevan.net.ui.views.settings.TextSettingsView;

import belrevia.core.utils.SchedulersProvider;
import belrevia.core.utils.presentation.OpenLinkKt;
import belrevia.core.utils.presentation.common.moxybase.MvpActivityBase;
import belrevia.core.utils.rest.models.setting.SettingCategoryModel;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;

/**
 * The view fields below are not assigned in this class; AboutAppActivity_ looks them up after the
 * layout is set and only then calls initViews, so they are null before that.
 */
@SuppressLint("Registered")
@EActivity
public class AboutAppActivity extends MvpActivityBase implements AboutAppView {

    /**
     * These three fields are filled only by the component injection in providePresenter and are
     * handed to the presenter rather than used here.
     */
    @Inject
    AboutAppInteractor interactor;
    @Inject
    SchedulersProvider schedulersProvider;
    @Inject
    ContextHolder contextHolder;

    @InjectPresenter
    AboutAppPresenter presenter;

    /**
     * Injection has to run before the constructor call below, otherwise the presenter would
     * receive null dependencies.
     */
    @ProvidePresenter
    AboutAppPresenter providePresenter() {
        BrateVanApplication.getComponentsManager().getAboutAppComponent().inject(this);

        return new AboutAppPresenter(contextHolder, interactor, schedulersProvider);
    }

    Toolbar toolbar;

    TextView versionText;

    TextSettingsView metricSettings;

    ButtonSettingsView reviewsButton;

    ButtonSettingsView agreementButton;

    ButtonSettingsView privacyButton;

    TextSettingsView startScreenSettings;

    SelectorSettingsView searchColumnsSettings;

    TextSettingsView languageSettings;

    TextSettingsView appThemeSettings;

    ButtonSettingsView developerSettings;

    View developerDivider;

    /**
     * Cached by showSettings for the link-opening methods; each stays null until settings have
     * been rendered once.
     */
    private String reviewsUrl;
    private String agreementUrl;
    private String privacyUrl;

    /**
     * Needs toolbar and searchColumnsSettings already bound, which is why it runs only after the
     * view lookup.
     */
    void initViews(){
        setupToolbar();
        setupSearchColumnsListener();
    }

    /**
     * Each switch position sends the string shown at that end of the selector, which showSettings
     * sets from the Three and Two column options; the presenter saves that string as the column
     * count.
     */
    void setupSearchColumnsListener() {
        searchColumnsSettings.setOnSwitchListener(new SwitcherView.OnSwitchListener() {
            @Override
            public void onSwitchToStart() {
                presenter.setSearchColumns(searchColumnsSettings.getStartValue());
            }

            @Override
            public void onSwitchToEnd() {
                presenter.setSearchColumns(searchColumnsSettings.getEndValue());
            }
        });
    }

    /**
     * The null check covers the case where no support action bar exists after setSupportActionBar,
     * so the up arrow is skipped instead of failing.
     */
    void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(gayfriendly.gay.dating.app.R.mipmap.back_white);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(gayfriendly.gay.dating.app.R.string.setting_category_app_info);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void hideContent() {

    }

    /**
     * Runs on every settings load, including after a theme change or an UpdateSettingsEvent, so it
     * rewrites every row rather than only the changed ones.
     */
    @Override
    public void showSettings(AboutAppSettings settings) {
        versionText.setText(settings.getVersionName());
        metricSettings.setValue(settings.getUnits());

        startScreenSettings.setValue(settings.getDefaultScreenTitle());

        // Start and end are always the Three and Two options, while the current value comes from
        // the saved setting.
        searchColumnsSettings.setStartValue(String.valueOf(AboutAppSettings.SearchNumColumns.Three.INSTANCE.getNumColumns()));
        searchColumnsSettings.setEndValue(String.valueOf(AboutAppSettings.SearchNumColumns.Two.INSTANCE.getNumColumns()));
        searchColumnsSettings.setCurrentValue(String.valueOf(settings.getSearchNumColumns().getNumColumns()));

        languageSettings.setValue(settings.getAppLanguage());

        // Light and Dark get their own titles; any other theme, and also null because instanceof
        // is false for null, falls to the auto title. The presenter's getThemeTitle uses the same
        // mapping for showAppTheme, so both need to change together or the title would differ
        // after a pick versus after a reload.
        String themeTitle;
        if (settings.getAppTheme() instanceof AboutAppDataStore.AppTheme.Light) {
            themeTitle = getResources().getString(gayfriendly.gay.dating.app.R.string.settings_titles_app_theme_light);
        } else if (settings.getAppTheme() instanceof AboutAppDataStore.AppTheme.Dark) {
            themeTitle = getResources().getString(gayfriendly.gay.dating.app.R.string.settings_titles_app_theme_dark);
        } else {
            themeTitle = getResources().getString(gayfriendly.gay.dating.app.R.string.settings_titles_app_theme_auto);
        }
        appThemeSettings.setValue(themeTitle);

        // One flag drives both the row and its divider, so they hide together; GONE also frees
        // their space in the layout.
        developerSettings.setVisibility(settings.isShowDeveloperOptions() ? View.VISIBLE : View.GONE);
        developerDivider.setVisibility(settings.isShowDeveloperOptions() ? View.VISIBLE : View.GONE);

        reviewsUrl = settings.getTestimonialsUrl();
        agreementUrl = settings.getAgreementUrl();
        privacyUrl = settings.getPrivacyUrl();
    }

    @Override
    protected void onDestroy() {
        // Clears the component that providePresenter injected from, before the parent teardown
        // runs.
        BrateVanApplication.getComponentsManager().clearAboutAppComponent();
        super.onDestroy();
    }

    @Override
    public void showAppTheme(String themeTitle) {
        appThemeSettings.setValue(themeTitle);
    }

    @Override
    public void openReviews() {
        OpenLinkKt.openLinkFromActivity(this, reviewsUrl);
    }

    private void onAppThemeMenuResult(String requestKey, Bundle bundle) {
        // Expects the result bundle to hold a MenuData.Item under this key whose value is an
        // AppTheme, as built by the presenter's showAppThemeMenu.
        MenuListDialogFragment.MenuData.Item result = (MenuListDialogFragment.MenuData.Item) bundle.getSerializable("MenuListDialogFragment_result");
        presenter.setAppTheme((AboutAppDataStore.AppTheme) result.getValue());
    }

    @Override
    public void showAppThemeMenu(MenuListDialogFragment.MenuData menuData) {
        DialogFragment dialogFragment =
                MenuListDialogFragment.Companion.newInstance(menuData);

        // The listener is tied to the menu's request key with this activity as lifecycle owner,
        // and it is registered before the dialog is shown so the pick reaches
        // onAppThemeMenuResult.
        getSupportFragmentManager().setFragmentResultListener(menuData.getRequestKey(), this, this::onAppThemeMenuResult);

        dialogFragment.show(getSupportFragmentManager(), "AppThemeMenuListDialogFragment");
    }

    @Override
    public void openDeveloperSettings() {
        SettingsDeveloperActivity_.intent(this)
                .title(getString(gayfriendly.gay.dating.app.R.string.setting_category_developer))
                .start();
    }

    @Override
    public void openStartScreenSettings() {
        // Start-screen and units settings open the same checkbox screen and differ only in the
        // string resource passed in the model.
        SettingCategoryModel model = new SettingCategoryModel(gayfriendly.gay.dating.app.R.string.setting_button_app_default_screen, null);
        SettingsCheckboxActivity_.intent(this)
                .settingCategoryModel(model)
                .start();
    }

    @Override
    public void openAgreement() {
        OpenLinkKt.openLinkFromActivity(this, agreementUrl);
    }

    @Override
    public void openPrivacyPolicy() {
        OpenLinkKt.openLinkFromActivity(this, privacyUrl);
    }

    @Override
    public void openLanguageSettings() {
        startActivity(new Intent(this, ChangeAppLocaleActivity.class));
    }

    @Override
    public void openUnitsSettings() {
        SettingCategoryModel model = new SettingCategoryModel(gayfriendly.gay.dating.app.R.string.setting_button_units, null);
        SettingsCheckboxActivity_.intent(this)
                .settingCategoryModel(model)
                .start();
    }

    /**
     * Click handlers only delegate; the presenter calls back the matching view method.
     */
    void onAppThemeClicked() {
        presenter.showAppThemeMenu();
    }

    void onDeveloperClicked() {
        presenter.openDeveloperSettings();
    }

    void onStartScreenClicked() {
        presenter.openStartScreenSettings();
    }

    void onAgreementClicked() {
        presenter.openAgreement();
    }

    void onPrivacyClicked() {
        presenter.openPrivacyPolicy();
    }

    void onLanguageClicked() {
        presenter.openLanguageSettings();
    }

    void onUnitsClicked() {
        presenter.openUnitsSettings();
    }

    void onReviewsClicked() {
        presenter.openReviews();
    }

}
