/*
 * Screen for entering a phone number, showing the country flag, name and dial code, in one of two
 * modes that either send or confirm the number. submit reads the dial code and the typed text and
 * passes them to the presenter method chosen by mode. onPhoneTextChanged enables the next button
 * once enough digits are present. showCountryCode clears the input and refreshes the label, dial
 * code, flag and maximum input length for a country. setupFields applies the mode, attaches the
 * formatter, shows the preselected country and fills in the starting number. The fragment throws
 * if attached to any host other than PhoneVerifyActivity.
 */
package com.bratevan.net.ui.fragments.phoneverify;

import android.content.Context;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.bratevan.net.mvp.presenters.phoneverify.EnterPhoneNumberPresenter;
import com.bratevan.net.mvp.views.phoneverify.EnterPhoneNumberView;
import com.bratevan.net.ui.activities.PhoneVerifyActivity;
import com.bratevan.net.utils.PhoneNumberTextWatcher;

import belrevia.core.utils.presentation.common.MvpAppCompatFragment;
import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode;

import org.androidannotations.annotations.EFragment;

@EFragment
public class PhoneVerifyFragment extends MvpAppCompatFragment implements EnterPhoneNumberView {

    private static final String TAG = "PhoneVerifyFragment";

    /**
     * Read by setupFields, which passes it to showCountryCode; that method dereferences it, so it
     * must be set before the fields are set up.
     */
    CountryPhoneCode selectedCountryCode;

    String phoneNumber;

    /**
     * Chooses between sending and confirming in submit, and switches the button label in
     * setupConfirmMode.
     */
    int mode;

    ComposeView flagView;

    TextView countryLabel;

    TextView dialCodeText;

    EditText phoneInput;

    void requestCode() {
        // Forwards the request to the presenter.
        presenter.requestCode();
    }

    CircularProgressButton nextButton;

    // Mode 1 is the confirm mode (see setupConfirmMode); mode 0 sends the number.
    void submit() {
        // Any mode other than 0 or 1 makes submit do nothing.
        switch (mode) {
            case 0:
                presenter.sendPhoneNumber(
                        dialCodeText.getText().toString(),
                        phoneInput.getEditableText().toString());
                break;
            case 1:
                presenter.confirmPhoneNumber(
                        dialCodeText.getText().toString(),
                        phoneInput.getEditableText().toString());
                break;
            default:
                break;
        }
    }

    TextView hintText;

    // Enables the next button once the dial code plus the entered digits are longer than 10 characters.
    void onPhoneTextChanged(CharSequence text, int start, int before, int count) {
        int digitCount = 0;
        // Only digits in the input are counted, so formatting characters do not count toward the
        // threshold.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digitCount++;
            }
        }
        // The dial code counts by its full text length. For example, "+44" (3) plus 7 digits gives
        // 10, so the button stays disabled; an 8th digit makes it 11 and enables it.
        boolean readyForNext = dialCodeText.getText().length() + digitCount > 10;
        nextButton.setEnabled(readyForNext);
        nextButton.setBackgroundResource(readyForNext
                ? gayfriendly.gay.dating.app.R.color.button_colorPrimary
                : gayfriendly.gay.dating.app.R.color.button_colorPrimary_30);
    }

    EnterPhoneNumberPresenter presenter;

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy()");
        if (nextButton != null) nextButton.dispose();
        super.onDestroy();
    }

    void setupFields() {
        setupConfirmMode();
        // The formatter is attached before the starting number is set, so that text also passes
        // through it.
        phoneInput.addTextChangedListener(PhoneNumberTextWatcher.create());
        // Must come before setText, because showCountryCode clears the input and would wipe the
        // starting number.
        showCountryCode(selectedCountryCode);
        phoneInput.setText(PhoneNumberTextWatcher.format(phoneNumber));
    }

    void setupConfirmMode() {
        // Only mode 1 changes the button label and hides the hint; other modes keep the layout
        // defaults.
        if (mode == 1) {
            nextButton.setText(gayfriendly.gay.dating.app.R.string.enter_phone_number_buttons_confirm);
            hintText.setVisibility(View.GONE);
        }
    }

    // region ACTIVITY & FRAGMENT LIFECYCLE:

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume()");
        // Keyboard is opened on the phone field each time the screen resumes.
        showKeyboard(phoneInput);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Hide and show transitions do not call onResume, so the keyboard is requested again
            // here.
            showKeyboard(phoneInput);
        }
    }

    // endregion

    // region INTERFACE METHOD IMPLEMENTATIONS:

    @Override
    public void showProgress() {
        // The button's progress animation serves as the progress indicator for both submit modes.
        nextButton.startAnimation();
    }

    @Override
    public void hideProgress() {
        nextButton.revertAnimation();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showLoading() {
        // NOP
    }

    @Override
    public void hideLoading() {
        // NOP
    }

    @Override
    public void hideMessage() {
    }

    @Override
    public void showCountryCode(CountryPhoneCode countryCode) {
        String phoneCode = getString(gayfriendly.gay.dating.app.R.string.str_as_ltr, countryCode.getPhoneCode());
        // Switching country drops whatever was typed for the previous one.
        phoneInput.getText().clear();
        countryLabel.setText(
                getString(gayfriendly.gay.dating.app.R.string.join_str_space_str_round_brackets,
                        countryCode.getName(),
                        phoneCode));
        dialCodeText.setText(countryCode.getPhoneCode());
        // The limit shrinks as the dial code grows: "+44" (length 3) allows 15 - 2 = 13
        // characters, and "+1" allows 14. Formatting characters count toward the limit.
        InputFilter[] editFilters = new InputFilter[] { new InputFilter.LengthFilter(
                15 - (countryCode.getPhoneCode().length() - 1)) };
        phoneInput.setFilters(editFilters);

        // The flag is loaded from the country's URL into the Compose view.
        FlagImageComposeKt.setFlag(flagView, countryCode.getFlagUrl());
    }

    // endregion

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check runs after super.onAttach and rejects any other host with a RuntimeException.
        if (!(context instanceof PhoneVerifyActivity)) {
            throw new RuntimeException("'PhoneVerifyFragment' can only be attached to 'PhoneVerifyActivity'");
        }
    }

}
