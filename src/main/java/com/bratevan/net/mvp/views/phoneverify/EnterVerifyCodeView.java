package com.bratevan.net.mvp.views.phoneverify;

import com.arellomobile.mvp.MvpView;

/** The SMS code page of the phone verification (EnterVerifyCodeFragment). */
public interface EnterVerifyCodeView extends MvpView {
    void showVerifyProgress();

    void stopVerifyProgress();

    /** Seconds left until the code may be sent again; zero or less lets it be sent. */
    void showResendTimer(long remainTime);

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void hideMessage();

    void showLoading();

    void hideLoading();
}
