/*
 * Creates a new ReviewsDialogView$$State each time Moxy asks for the view state of a
 * ReviewsDialogPresenter.
 */
package com.bratevan.net.mvp.presenters;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.bratevan.net.mvp.views.ReviewsDialogView$$State;

public class ReviewsDialogPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        return new ReviewsDialogView$$State();
    }
}
