package com.bratevan.net.mvp.presenters;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.bratevan.net.mvp.views.InvisibleMemberDialogView$$State;

/**
 * Each call returns a new InvisibleMemberDialogView$$State, so dialogs never share queued commands.
 */
public class InvisibleMemberDialogPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        return new InvisibleMemberDialogView$$State();
    }
}
