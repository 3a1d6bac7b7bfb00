/*
 * A subclass of EnterVerifyCodeFragment that restores the country code and phone number from the
 * arguments, inflates the layout, looks up the five views and attaches the click handlers.
 * onCreate installs this instance's notifier around init_ and super.onCreate so the fragment's
 * registration lands on it. onViewCreated fires that notifier, and onViewChanged binds the views,
 * routes verify-button clicks to verifyCode and resend-text clicks to resendCode, and then calls
 * setupViews. The builder writes the arguments under the same keys that restoreArguments reads.
 */
package com.bratevan.net.ui.fragments.phoneverify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.bratevan.net.ui.views.PhoneVerifyEnterCodeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnterVerifyCodeFragment_
    extends EnterVerifyCodeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    public EnterVerifyCodeFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied into the fields before the parent's onCreate runs, so they are in
        // place for anything that runs there.
        restoreArguments();
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // The country code is stored under "ccode", not under its field name; each key that is
            // absent leaves its field unchanged.
            if (args.containsKey("ccode")) {
                countryCode = args.getString("ccode");
            }
            if (args.containsKey("phoneNumber")) {
                phoneNumber = args.getString("phoneNumber");
            }
        }
    }

    @Override
    public View internalFindViewById(int id) {
        // Without a layout every lookup yields null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ attaches to it, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Fallback layout, inflated without attaching to the container.
            rootView_ = inflater.inflate(gayfriendly.gay.dating.app.R.layout.fragment_enter_verify_code, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All five view fields are cleared so none points into the destroyed layout.
        rootView_ = null;
        titleTextView = null;
        codeInputView = null;
        verifyButton = null;
        resendTimerText = null;
        progressBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleTextView = (TextView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.phone_number_text);
        codeInputView = (PhoneVerifyEnterCodeView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.phone_verify_enter_code_view);
        verifyButton = (CircularProgressButton) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.verify_phone_number_button);
        resendTimerText = (TextView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.retry_send_code_timer_title_text);
        progressBar = (DotProgressBar) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.dot_progress_bar);
        {
            // Each listener is attached only if its view was found in the layout.
            View view = verifyButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EnterVerifyCodeFragment_.this.verifyCode();
                    }

                }
                );
            }
        }
        {
            View view = resendTimerText;
            if (view!= null) {
                // setOnClickListener also makes the text clickable; showResendTimer later turns
                // that on or off depending on the time left.
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EnterVerifyCodeFragment_.this.resendCode();
                    }

                }
                );
            }
        }
        // Runs after all view fields are bound, because setupViews uses the title, the code input
        // and the verify button.
        setupViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EnterVerifyCodeFragment>
    {


        @Override
        public EnterVerifyCodeFragment build() {
            EnterVerifyCodeFragment_ fragment_ = new EnterVerifyCodeFragment_();
            // The builder's bundle becomes the arguments that restoreArguments reads back.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ withCountryCode(String countryCode) {
            // The key must stay "ccode" to match restoreArguments.
            args.putString("ccode", countryCode);
            return this;
        }

        public FragmentBuilder_ withPhoneNumber(String phoneNumber) {
            args.putString("phoneNumber", phoneNumber);
            return this;
        }

    }
}
