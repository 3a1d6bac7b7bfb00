/*
 * Creates a new RatingsView$$State each time Moxy asks for the view state of a RatingsPresenter.
 */
package com.bratevan.net.mvp.presenters;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.bratevan.net.mvp.views.RatingsView$$State;

public class RatingsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        return new RatingsView$$State();
    }
}
