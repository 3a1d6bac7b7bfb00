package com.bratevan.net.ui.fragments.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bratevan.net.mvp.presenters.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds SettingsFragment's presenter (Moxy's output, written by hand in the form of
 * SettingsDefaultDialogFragment$$PresentersBinder): the same WEAK tag, so the category dialogs
 * get the presenter the list made through its providePresenter.
 */
public class SettingsFragment$$PresentersBinder extends PresenterBinder<SettingsFragment> {

    public class settingsPresenterBinder extends PresenterField<SettingsFragment> {
        public settingsPresenterBinder() {
            super("SettingsFragment", PresenterType.WEAK, "SettingsDefaultActivity", SettingsPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            target.presenter = (SettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(SettingsFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List getPresenterFields() {
        List list = new ArrayList();

        list.add(new settingsPresenterBinder());
        return list;
    }
}
