package com.bratevan.net.mvp.presenters;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.bratevan.net.mvp.views.SettingsView$$State;

/**
 * Each call returns a new SettingsView$$State (written by hand in the form of
 * ReviewsDialogPresenter$$ViewStateProvider).
 */
public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        return new SettingsView$$State();
    }
}
