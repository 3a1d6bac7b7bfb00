/*
 * Screen where the user types the code sent to a phone number, asks for it to be verified and can
 * request a new code. countryCode and phoneNumber come from the arguments and feed both the
 * presenter and the title. The code input reports when it becomes filled or unfilled, which
 * enables or dims the verify button. The verify button sends the entered value to
 * presenter.verify, and the resend text calls presenter.requestCode. The presenter updates the
 * screen through the progress and resend-timer callbacks.
 */
package com.bratevan.net.ui.fragments.phoneverify;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.bratevan.net.mvp.presenters.phoneverify.EnterVerifyCodePresenter;
import com.bratevan.net.mvp.views.phoneverify.EnterVerifyCodeView;
import com.bratevan.net.ui.views.PhoneVerifyEnterCodeView;

import belrevia.core.utils.presentation.common.MvpAppCompatFragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class EnterVerifyCodeFragment extends MvpAppCompatFragment implements EnterVerifyCodeView {

    private static final String TAG = "EnterVerifyCodeFragment";

    /**
     * Both fields are set from the arguments before onCreate; createPresenter and setupViews read
     * them, and setupViews calls concat on countryCode.
     */
    String countryCode;
    String phoneNumber;

    TextView titleTextView;

    PhoneVerifyEnterCodeView codeInputView;

    CircularProgressButton verifyButton;

    TextView resendTimerText;

    DotProgressBar progressBar;

    void verifyCode() {
        // Sends whatever value the code view currently holds; the button is disabled until the
        // view reports it is filled.
        presenter.verify(codeInputView.getValue());
    }

    EnterVerifyCodePresenter presenter;

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy()");
        if (verifyButton != null) verifyButton.dispose();
        super.onDestroy();
    }

    EnterVerifyCodePresenter createPresenter() {
        return new EnterVerifyCodePresenter(countryCode, phoneNumber);
    }

    void setupViews() {
        // For example, countryCode "+44" and phoneNumber "7700 900123" become "+44 7700 900123",
        // which is then formatted through the str_as_ltr resource.
        titleTextView.setText(
                getResources().getString(
                        gayfriendly.gay.dating.app.R.string.str_as_ltr,
                        countryCode.concat(" " + phoneNumber)));
        // The code input starts empty each time the view is rebuilt.
        codeInputView.clear();
        codeInputView.setOnFillListener(new PhoneVerifyEnterCodeView.OnFillListener() {
            @Override
            public void onFilled() {
                verifyButton.setEnabled(true);
                // Filled state means an enabled button with the full primary colour; the unfilled
                // state below uses the 30 variant.
                verifyButton.setBackgroundResource(gayfriendly.gay.dating.app.R.color.button_colorPrimary);
            }

            @Override
            public void onUnfilled() {
                verifyButton.setEnabled(false);
                verifyButton.setBackgroundResource(gayfriendly.gay.dating.app.R.color.button_colorPrimary_30);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes to the code view's hidden text field, which is what receives the typed
        // digits.
        showKeyboard(codeInputView.getValueHiddenText());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Hide and show transitions do not call onResume, so the keyboard is requested again
            // here when the fragment becomes visible.
            showKeyboard(codeInputView.getValueHiddenText());
        }
    }

    void resendCode() {
        presenter.requestCode(countryCode, phoneNumber);
    }

    @Override
    public void showVerifyProgress() {
        verifyButton.startAnimation();
    }

    @Override
    public void stopVerifyProgress() {
        verifyButton.revertAnimation();
    }

    @Override
    public void showResendTimer(long remainTime) {
        // A positive remainTime shows the countdown in high-contrast colour and blocks clicks;
        // zero or less shows the resend label in primary colour and makes it clickable, so a tap
        // reaches resendCode.
        if (remainTime > 0) {
            resendTimerText.setText(getString(
                    gayfriendly.gay.dating.app.R.string.phone_verify_enter_code_title_re_submit_request_timer,
                    remainTime));
            resendTimerText.setTextColor(ContextCompat.getColor(requireContext(), gayfriendly.gay.dating.app.R.color.text_high_contrast));
            resendTimerText.setClickable(false);
        } else {
            resendTimerText.setText(gayfriendly.gay.dating.app.R.string.phone_verify_enter_code_button_re_submit_request);
            resendTimerText.setTextColor(ContextCompat.getColor(requireContext(), gayfriendly.gay.dating.app.R.color.button_colorPrimary));
            resendTimerText.setClickable(true);
        }
    }

    @Override
    public void showProgress() {
        // INVISIBLE keeps the timer's space in the layout while the dot bar shows in its place.
        resendTimerText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        resendTimerText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Loading and message callbacks are no-ops on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideMessage() {
    }

}
