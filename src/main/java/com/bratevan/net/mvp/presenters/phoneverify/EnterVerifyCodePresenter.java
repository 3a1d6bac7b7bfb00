/*
 * The presenter holds the number the code was sent to and a one-second countdown that the view
 * shows. The countdown starts on the first view attach and restarts after a successful resend.
 * Server calls are wrapped by RxUtils.prepareServerRequest and applySchedulers, and each result
 * reaches every attached view through views(). A confirmed code is announced as PhoneVerifiedEvent
 * on the default EventBus.
 */
package com.bratevan.net.mvp.presenters.phoneverify;

import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.mvp.events.PhoneVerifiedEvent;
import com.bratevan.net.mvp.views.phoneverify.EnterVerifyCodeView;

import belrevia.core.utils.helpers.RxUtils;
import belrevia.core.utils.presentation.common.ParentMvpPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import rx.Observable;
import rx.Subscription;

/**
 * The SMS code page for countryCode + phoneNumber: the code checked at the server, and a new code
 * sent once the resend timer has run out.
 */
public class EnterVerifyCodePresenter extends ParentMvpPresenter<EnterVerifyCodeView> {
    /** Seconds before a code may be sent again. */
    private static final long RESEND_INTERVAL = 60;

    private final String countryCode;
    private final String phoneNumber;
    /**
     * The running countdown is kept so that a resend can replace it and onDestroy can cancel it.
     */
    private Subscription timer;

    public EnterVerifyCodePresenter(String countryCode, String phoneNumber) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    private void views(Consumer<EnterVerifyCodeView> command) {
        for (EnterVerifyCodeView view : new ArrayList<>(getAttachedViews())) command.accept(view);
    }

    @Override
    protected void onFirstViewAttach() {
        startResendTimer();
    }

    private void startResendTimer() {
        // Cancelling the previous countdown first keeps two timers from writing to the view at
        // once.
        if (timer != null) timer.unsubscribe();
        views(view -> view.showResendTimer(RESEND_INTERVAL));
        // interval emits 0, 1, 2, ... one second apart, and take stops it after 60 ticks.
        // RESEND_INTERVAL - tick - 1 shows 59 after the first second and 0 after the sixtieth.
        timer = RxUtils.applySchedulers(Observable.interval(1, TimeUnit.SECONDS).take((int) RESEND_INTERVAL))
                .subscribe(tick -> views(view -> view.showResendTimer(RESEND_INTERVAL - tick - 1)));
    }

    public void verify(String code) {
        views(EnterVerifyCodeView::showVerifyProgress);
        RxUtils.applySchedulers(RxUtils.prepareServerRequest(BrateVanApplication.getInstance(),
                restService.confirmPhoneVerifyCode(countryCode, phoneNumber, code))).subscribe(answer -> {
            views(EnterVerifyCodeView::stopVerifyProgress);
            if (answer.isSuccess()) EventBus.getDefault().post(new PhoneVerifiedEvent());
            else views(view -> view.showMessage(answer.getError()));
        }, error -> {
            views(EnterVerifyCodeView::stopVerifyProgress);
            views(view -> view.showMessage(error.getMessage()));
        });
    }

    /**
     * The code is resent to the number passed in, not to the fields. The timer restarts only when
     * the server reports success.
     */
    public void requestCode(String countryCode, String phoneNumber) {
        views(EnterVerifyCodeView::showProgress);
        RxUtils.applySchedulers(RxUtils.prepareServerRequest(BrateVanApplication.getInstance(),
                restService.sendPhoneVerifyCode(countryCode, phoneNumber))).subscribe(answer -> {
            views(EnterVerifyCodeView::hideProgress);
            if (answer.isSuccess()) startResendTimer();
            else views(view -> view.showMessage(answer.getError()));
        }, error -> {
            views(EnterVerifyCodeView::hideProgress);
            views(view -> view.showMessage(error.getMessage()));
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing here keeps ticks from reaching views after the presenter is gone.
        if (timer != null) timer.unsubscribe();
        super.onDestroy();
    }
}
