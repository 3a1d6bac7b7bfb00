/*
 * Dialog fragment subclass that inflates the ratings layout, binds its title, message, rating bar
 * and two button views, and sends button clicks to the parent's handlers. During onCreate it
 * registers itself on its own notifier and reads reviewAlertId from the arguments. onViewCreated
 * then fires that notifier, which runs onViewChanged to look up the views, wire the listeners and
 * finally call initViews. onDestroyView clears every bound view, so a later view is looked up
 * afresh. Instances come from builder(), whose Bundle becomes the fragment arguments.
 */
package com.bratevan.net.ui.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RatingsDialogFragment_ extends RatingsDialogFragment implements HasViews, OnViewChangedListener {

    /**
     * Per-fragment notifier; onViewChanged reaches this fragment only through it, after
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static RatingsDialogFragment_.FragmentBuilder_ builder() {
        return new RatingsDialogFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in initInjection lands on it
        // rather than on whatever notifier was current. The previous one is restored after
        // super.onCreate, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Runs before super.onCreate, so reviewAlertId is already read when the parent's onCreate
        // executes.
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may return null. The ratings layout is then inflated against the container
        // for layout parameters but not attached to it.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_dialog_ratings, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // The view and bound widgets are dropped after the parent's teardown, so the fragment
        // keeps no references into a destroyed hierarchy.
        super.onDestroyView();
        this.rootView = null;
        this.titleTextView = null;
        this.messageTextView = null;
        this.ratingBar = null;
        this.positiveButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so every lookup in
        // onViewChanged yields null at those times.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleTextView = (TextView) hasViews.internalFindViewById(R.id.title_text);
        this.messageTextView = (TextView) hasViews.internalFindViewById(R.id.message_text);
        this.ratingBar = (RatingBar) hasViews.internalFindViewById(R.id.app_compat_rating_bar);
        this.positiveButton = (TextView) hasViews.internalFindViewById(R.id.positive_button);
        View negativeButton = hasViews.internalFindViewById(R.id.negative_button);
        View positiveButtonView = this.positiveButton;
        // Listeners are wired only for buttons found in the layout; a missing button is skipped
        // rather than causing a failure.
        if (positiveButtonView != null) {
            positiveButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RatingsDialogFragment_.this.onPositiveButtonClick();
                }
            });
        }

        if (negativeButton != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RatingsDialogFragment_.this.onNegativeButtonClick();
                }
            });
        }

        // Called last so initViews sees all bound fields and listeners.
        this.initViews();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments();
    }

    private void loadArguments() {
        Bundle args = this.getArguments();
        // Without the key, reviewAlertId keeps its current value.
        if (args != null && args.containsKey("reviewAlertId")) {
            this.reviewAlertId = args.getInt("reviewAlertId");
        }

    }

    public static class FragmentBuilder_ extends FragmentBuilder<RatingsDialogFragment_.FragmentBuilder_, RatingsDialogFragment> {

        public FragmentBuilder_() {
        }

        public RatingsDialogFragment build() {
            RatingsDialogFragment_ fragment_ = new RatingsDialogFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public RatingsDialogFragment_.FragmentBuilder_ reviewAlertId(int reviewAlertId) {
            // Uses the same key that loadArguments reads; changing one requires changing the
            // other.
            this.args.putInt("reviewAlertId", reviewAlertId);
            return this;
        }
    }
}
