/*
 * Tells Moxy how AboutAppActivity gets its presenter. One field entry creates a LOCAL presenter
 * through the activity's providePresenter and stores it into the activity's presenter field.
 */
package com.bratevan.net.presentation.settings.about;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds AboutAppActivity's @InjectPresenter field (Moxy's output, written by hand in the form of
 * ClientVersionOutdatedActivity$$PresentersBinder): a LOCAL presenter from its @ProvidePresenter.
 */
public class AboutAppActivity$$PresentersBinder extends PresenterBinder<AboutAppActivity> {

    public class presenterBinder extends PresenterField<AboutAppActivity> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, AboutAppPresenter.class);
        }

        @Override
        public void bind(AboutAppActivity target, MvpPresenter presenter) {
            // The cast holds because the entry is declared for AboutAppPresenter.class.
            target.presenter = (AboutAppPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(AboutAppActivity delegated) {
            // Creation is left to the activity, so its providePresenter decides what the presenter
            // is built with.
            return delegated.providePresenter();
        }
    }

    @Override
    public List getPresenterFields() {
        List list = new ArrayList();
        // Each call builds a new list that holds one new entry.
        list.add(new presenterBinder());

        return list;
    }
}
