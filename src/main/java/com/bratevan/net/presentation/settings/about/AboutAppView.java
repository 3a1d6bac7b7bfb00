package com.bratevan.net.presentation.settings.about;

import com.arellomobile.mvp.MvpView;
import com.bratevan.net.models.entities.settings.about.AboutAppSettings;
import com.bratevan.net.presentation.common.MenuListDialogFragment;

/**
 * The about-app screen: its settings, the theme's menu and title, and the pages and links it opens.
 */
public interface AboutAppView extends MvpView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void hideContent();

    void showSettings(AboutAppSettings settings);

    void showAppTheme(String themeTitle);

    void openReviews();

    void showAppThemeMenu(MenuListDialogFragment.MenuData menuData);

    void openDeveloperSettings();

    void openStartScreenSettings();

    void openAgreement();

    void openPrivacyPolicy();

    void openLanguageSettings();

    void openUnitsSettings();
}
