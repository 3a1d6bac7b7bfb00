package com.bratevan.net.mvp.presenters.phoneverify;

import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.mvp.events.OpenCountryPhoneCodesEvent;
import com.bratevan.net.mvp.events.PhoneVerifyCodeSentEvent;
import com.bratevan.net.mvp.views.phoneverify.EnterPhoneNumberView;

import belrevia.core.utils.helpers.RxUtils;
import belrevia.core.utils.presentation.common.ParentMvpPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The phone number page: the dial-code list on request, and the number (its dial code and digits)
 * sent for a code, whose page then opens.
 */
public class EnterPhoneNumberPresenter extends ParentMvpPresenter<EnterPhoneNumberView> {

    private void views(Consumer<EnterPhoneNumberView> command) {
        for (EnterPhoneNumberView view : new ArrayList<>(getAttachedViews())) command.accept(view);
    }

    public void requestCode() {
        EventBus.getDefault().post(new OpenCountryPhoneCodesEvent());
    }

    public void sendPhoneNumber(String countryCode, String phoneNumber) {
        sendCode(countryCode, phoneNumber);
    }

    /** The member's number is confirmed the same way: by a code sent to it. */
    public void confirmPhoneNumber(String countryCode, String phoneNumber) {
        sendCode(countryCode, phoneNumber);
    }

    private void sendCode(String countryCode, String phoneNumber) {
        String digits = phoneNumber.replaceAll("\\D", "");
        views(EnterPhoneNumberView::showProgress);
        RxUtils.applySchedulers(RxUtils.prepareServerRequest(BrateVanApplication.getInstance(),
                restService.sendPhoneVerifyCode(countryCode, digits))).subscribe(answer -> {
            views(EnterPhoneNumberView::hideProgress);
            if (answer.isSuccess()) EventBus.getDefault().post(new PhoneVerifyCodeSentEvent(countryCode, digits));
            else views(view -> view.showMessage(answer.getError()));
        }, error -> {
            views(EnterPhoneNumberView::hideProgress);
            views(view -> view.showMessage(error.getMessage()));
        });
    }
}
