/*
 * Tells Moxy how to fill the presenter field of SettingsDefaultDialogFragment. A single field
 * binder, with tag "SettingsFragment" and id "SettingsDefaultActivity", casts the supplied
 * presenter into target.presenter. The presenter is held weakly and cannot be constructed here, so
 * it has to come from the presenter store.
 */
package com.bratevan.net.ui.fragments.settings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bratevan.net.mvp.presenters.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

public class SettingsDefaultDialogFragment$$PresentersBinder extends PresenterBinder<SettingsDefaultDialogFragment> {

    public class settingsPresenterBinder extends PresenterField<SettingsDefaultDialogFragment> {
        public settingsPresenterBinder() {
            super("SettingsFragment", PresenterType.WEAK, "SettingsDefaultActivity", SettingsPresenter.class);
        }

        @Override
        public void bind(SettingsDefaultDialogFragment target, MvpPresenter presenter) {
            // The cast assumes the supplied presenter is a SettingsPresenter; any other type
            // throws ClassCastException.
            target.presenter = (SettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(SettingsDefaultDialogFragment target) {
            // Every call throws, so this dialog can never create a SettingsPresenter of its own.
            throw new IllegalStateException("SettingsPresenter has not default constructor. You can apply @ProvidePresenter to some method which will construct Presenter. Also you can make it default constructor");
        }
    }


    @Override
    public List getPresenterFields() {
        List list = new ArrayList();

        // A single entry, so presenter is the only field this binder fills.
        list.add(new settingsPresenterBinder());
        return list;
    }
}
