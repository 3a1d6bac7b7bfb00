/*
 * Links the code-entry page to its presenter through one PresenterField. The field is LOCAL and
 * tagged "presenter", and its instance comes from the fragment's createPresenter. bind stores it
 * in the fragment's presenter field after a cast to EnterVerifyCodePresenter.
 */
package com.bratevan.net.ui.fragments.phoneverify;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bratevan.net.mvp.presenters.phoneverify.EnterVerifyCodePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds EnterVerifyCodeFragment's presenter (Moxy's output, written by hand in the form of
 * ReviewsDialogFragment$$PresentersBinder): a LOCAL presenter made by the fragment's createPresenter (@ProvidePresenter).
 */
public class EnterVerifyCodeFragment$$PresentersBinder extends PresenterBinder<EnterVerifyCodeFragment> {

    public class presenterBinder extends PresenterField<EnterVerifyCodeFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, EnterVerifyCodePresenter.class);
        }

        @Override
        public void bind(EnterVerifyCodeFragment target, MvpPresenter presenter) {
            target.presenter = (EnterVerifyCodePresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(EnterVerifyCodeFragment delegated) {
            // Forwards to the fragment; nothing is built in this class.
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
