/*
 * Tells Moxy which presenter ReviewsDialogFragment holds and how to make it. getPresenterFields
 * returns one field description. Moxy asks that description for a presenter through
 * providePresenter, then hands the presenter to bind, which stores it in the fragment's presenter
 * field.
 */
package com.bratevan.net.ui.fragments.settings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bratevan.net.mvp.presenters.ReviewsDialogPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds ReviewsDialogFragment's presenter (Moxy's output, written by hand in the form of
 * ClientVersionOutdatedActivity$$PresentersBinder): a LOCAL presenter made with its default
 * constructor.
 */
public class ReviewsDialogFragment$$PresentersBinder extends PresenterBinder<ReviewsDialogFragment> {

    public class presenterBinder extends PresenterField<ReviewsDialogFragment> {
        public presenterBinder() {
            // The first argument must match the fragment's field name. LOCAL scope with a null tag
            // ties the presenter to this fragment rather than to a shared store.
            super("presenter", PresenterType.LOCAL, null, ReviewsDialogPresenter.class);
        }

        @Override
        public void bind(ReviewsDialogFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever creates a ReviewsDialogPresenter.
            target.presenter = (ReviewsDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(ReviewsDialogFragment delegated) {
            return new ReviewsDialogPresenter();
        }
    }

    @Override
    public List getPresenterFields() {
        List list = new ArrayList();
        list.add(new presenterBinder());

        return list;
    }
}
