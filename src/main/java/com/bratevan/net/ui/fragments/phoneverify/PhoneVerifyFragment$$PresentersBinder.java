/*
 * Supplies the phone number page with an EnterPhoneNumberPresenter through a single LOCAL field
 * tagged "presenter"; bind stores the instance in the fragment's presenter field.
 */
package com.bratevan.net.ui.fragments.phoneverify;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bratevan.net.mvp.presenters.phoneverify.EnterPhoneNumberPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds PhoneVerifyFragment's presenter (Moxy's output, written by hand in the form of
 * ReviewsDialogFragment$$PresentersBinder): a LOCAL presenter made with its default constructor.
 */
public class PhoneVerifyFragment$$PresentersBinder extends PresenterBinder<PhoneVerifyFragment> {

    public class presenterBinder extends PresenterField<PhoneVerifyFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, EnterPhoneNumberPresenter.class);
        }

        @Override
        public void bind(PhoneVerifyFragment target, MvpPresenter presenter) {
            target.presenter = (EnterPhoneNumberPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(PhoneVerifyFragment delegated) {
            // Built here with no arguments, so nothing from the fragment reaches the presenter's
            // constructor.
            return new EnterPhoneNumberPresenter();
        }
    }

    @Override
    public List getPresenterFields() {
        List list = new ArrayList();
        list.add(new presenterBinder());

        return list;
    }
}
