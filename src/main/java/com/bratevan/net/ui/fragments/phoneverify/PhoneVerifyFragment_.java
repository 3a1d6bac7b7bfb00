/*
 * Extends the phone number page with its view binding, click and text listeners and argument
 * handling. onCreate installs this fragment's notifier, registers the fragment with it and copies
 * the arguments into fields before the base onCreate runs. onCreateView keeps the root view.
 * onViewCreated then fires onViewChanged, which finds the six views, attaches the listeners and
 * calls setupFields. onDestroyView drops every view reference. The builder puts the country code,
 * number and mode into the arguments, and restoreArguments later reads them by the same keys.
 */
package com.bratevan.net.ui.fragments.phoneverify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations' subclass of PhoneVerifyFragment (its generated output, written by hand in the
 * form of EnterVerifyCodeFragment_): binds the views, the country row's and the button's clicks, the
 * number's text changes and the "selectedCountryCode", "phoneNumber" and "mode" arguments. Create it
 * through builder().
 */
public final class PhoneVerifyFragment_
    extends PhoneVerifyFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is installed in onCreate; notifyViewChanged in
     * onViewCreated calls them.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView; while it is null, internalFindViewById
     * returns null for every id.
     */
    private View rootView_;

    public PhoneVerifyFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Registration goes to whichever notifier onCreate installed, which is this fragment's own.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * Only keys that are present overwrite fields, so a builder without withMode leaves mode at
     * the base class's default.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("selectedCountryCode")) {
                selectedCountryCode = (CountryPhoneCode) args.getSerializable("selectedCountryCode");
            }
            if (args.containsKey("phoneNumber")) {
                phoneNumber = args.getString("phoneNumber");
            }
            if (args.containsKey("mode")) {
                mode = args.getInt("mode");
            }
        }
    }

    @Override
    public View internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so the base class's onViewCreated sees the view fields before they are
        // bound; binding happens in the notify call below.
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in around init_ and super.onCreate makes the registration land in
        // this fragment's notifier. The previous notifier is put back afterwards so an enclosing
        // one isn't lost. The arguments are restored before the base onCreate, which can then use
        // them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins. Only when it returns null is the layout inflated,
        // without attaching it, since the fragment manager adds the view itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(gayfriendly.gay.dating.app.R.layout.fragment_phone_verify, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // After super, all bound views are nulled so a fragment kept on the back stack doesn't
        // hold the destroyed view tree; the next onCreateView and onViewCreated bind them anew.
        super.onDestroyView();
        rootView_ = null;
        flagView = null;
        countryLabel = null;
        dialCodeText = null;
        phoneInput = null;
        nextButton = null;
        hintText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null and the field stays null; a view of another class throws
        // ClassCastException here.
        flagView = (ComposeView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.flag_view);
        countryLabel = (TextView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.country_text);
        dialCodeText = (TextView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.phone_code_text);
        phoneInput = (EditText) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.phone_number_edit_text);
        nextButton = (CircularProgressButton) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.next_button);
        hintText = (TextView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.hint_text);
        // This view is only needed for its click, so it is kept in a local rather than a field.
        View view_country_layout = hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.country_layout);
        if (view_country_layout!= null) {
            view_country_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PhoneVerifyFragment_.this.requestCode();
                }

            }
            );
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PhoneVerifyFragment_.this.submit();
                }

            }
            );
        }
        // Of the three TextWatcher callbacks only onTextChanged is forwarded, with its arguments
        // unchanged.
        if (phoneInput!= null) {
            phoneInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    PhoneVerifyFragment_.this.onPhoneTextChanged(charSequence, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

            }
            );
        }
        // Runs last, after all views are bound and the listeners attached, so any text it puts in
        // the number field already reaches onPhoneTextChanged.
        setupFields();
    }

    /**
     * Starts from FragmentBuilder's args bundle; each with method adds one argument and returns
     * the builder for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PhoneVerifyFragment>
    {

        @Override
        public PhoneVerifyFragment build() {
            // Returns the subclass typed as the base, so callers get the binding behavior without
            // naming it. The arguments are set before the fragment is added, ready for
            // restoreArguments.
            PhoneVerifyFragment_ fragment_ = new PhoneVerifyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * These keys must match those that restoreArguments reads; the country code travels as a
         * Serializable.
         */
        public FragmentBuilder_ withSelectedCountryCode(CountryPhoneCode selectedCountryCode) {
            args.putSerializable("selectedCountryCode", selectedCountryCode);
            return this;
        }

        public FragmentBuilder_ withPhoneNumber(String phoneNumber) {
            args.putString("phoneNumber", phoneNumber);
            return this;
        }

        public FragmentBuilder_ withMode(int mode) {
            args.putInt("mode", mode);
            return this;
        }

    }
}
