/*
 * Moxy view contract for the dial-code list: the presenter pushes each filtered list of codes and
 * toggles a message and a loading indicator.
 */
package com.bratevan.net.mvp.views.phoneverify;

import com.arellomobile.mvp.MvpView;

import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode;

import java.util.List;

/** The searchable dial-code list of the phone verification (CountryPhoneCodeListFragment). */
public interface CountryPhoneCodeListView extends MvpView {
    void showFilteredCodes(List<CountryPhoneCode> filteredCodes);

    void showMessage(String message);

    void hideMessage();

    void showLoading();

    void hideLoading();
}
