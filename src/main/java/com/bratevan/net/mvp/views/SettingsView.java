package com.bratevan.net.mvp.views;

import android.view.View;

import com.arellomobile.mvp.MvpView;

import belrevia.core.utils.rest.models.setting.SettingCategoryModel;

import java.util.List;

/**
 * The settings list and its category dialog (one SettingsPresenter serves both): the server's
 * blocks, an opened category, a saved or failed change.
 */
public interface SettingsView extends MvpView {
    void showError(String message);

    void onAccountDeleted();

    void onSettingSwitched(View view, boolean isPaGlobal);

    void onLogout();

    void showProgress();

    void hideProgress();

    void onSettingSaved();

    void onSettingSaveError();

    /** The categories the server lists (its settings blocks). */
    void showBlocks(List blocks);

    void openCategory(SettingCategoryModel item);

    void showMessage(String data);

    /** The server's blocks were (re)loaded; a category dialog shows its own. */
    void onSettingsLoaded(List data);
}
