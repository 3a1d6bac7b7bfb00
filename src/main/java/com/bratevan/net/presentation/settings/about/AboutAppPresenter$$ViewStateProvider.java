package com.bratevan.net.presentation.settings.about;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Each call returns a new AboutAppView$$State (written by hand in the form of
 * ReviewsDialogPresenter$$ViewStateProvider).
 */
public class AboutAppPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        return new AboutAppView$$State();
    }
}
