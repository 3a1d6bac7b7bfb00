/*
 * Moxy view contract for the phone number page: the presenter shows the chosen dial code and
 * toggles progress, loading and messages in show/hide pairs.
 */
package com.bratevan.net.mvp.views.phoneverify;

import com.arellomobile.mvp.MvpView;

import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode;

/** The phone number page of the phone verification (PhoneVerifyFragment). */
public interface EnterPhoneNumberView extends MvpView {
    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void hideMessage();

    void showLoading();

    void hideLoading();

    void showCountryCode(CountryPhoneCode countryCode);
}
