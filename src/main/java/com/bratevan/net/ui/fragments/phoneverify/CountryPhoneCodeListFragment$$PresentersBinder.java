/*
 * Binds one LOCAL presenter, tagged "presenter", for the country code list page.
 * getPresenterFields returns a list with one binder. That binder's providePresenter asks the
 * fragment's createPresenter for the instance, and its bind stores it, cast, in the fragment's
 * presenter field.
 */
package com.bratevan.net.ui.fragments.phoneverify;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bratevan.net.mvp.presenters.phoneverify.CountryPhoneCodeListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds CountryPhoneCodeListFragment's presenter (Moxy's output, written by hand in the form of
 * ReviewsDialogFragment$$PresentersBinder): a LOCAL presenter made by the fragment's createPresenter (@ProvidePresenter).
 */
public class CountryPhoneCodeListFragment$$PresentersBinder extends PresenterBinder<CountryPhoneCodeListFragment> {

    public class presenterBinder extends PresenterField<CountryPhoneCodeListFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, CountryPhoneCodeListPresenter.class);
        }

        @Override
        public void bind(CountryPhoneCodeListFragment target, MvpPresenter presenter) {
            target.presenter = (CountryPhoneCodeListPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(CountryPhoneCodeListFragment delegated) {
            // The fragment decides how the presenter is built; this binder only forwards the call.
            return delegated.createPresenter();
        }
    }

    @Override
    public List getPresenterFields() {
        List list = new ArrayList();
        list.add(new presenterBinder());

        return list;
    }
}
