/*
 * Dialog fragment subclass for writing a review: it inflates the reviews layout, binds the title,
 * the edit text and the progress send button, and routes close and send clicks to the parent's
 * handlers. onCreate registers the fragment on its own notifier. onViewCreated fires that
 * notifier, so onViewChanged looks up the views, attaches listeners and then calls initViews.
 * Unlike the ratings dialog it reads no arguments, and its builder only creates the instance and
 * hands it the builder's Bundle.
 */
package com.bratevan.net.ui.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReviewsDialogFragment_ extends ReviewsDialogFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static ReviewsDialogFragment_.FragmentBuilder_ builder() {
        return new ReviewsDialogFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes registerOnViewChangedListener in initInjection target this fragment's notifier;
        // the prior notifier is put back once the parent's onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the reviews layout when the parent supplies no view; it is not
        // attached to the container here.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_dialog_reviews, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the view and widgets after the parent's teardown; onViewChanged rebinds them for
        // the next view.
        super.onDestroyView();
        this.rootView = null;
        this.titleTextView = null;
        this.reviewEditText = null;
        this.sendReviewButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public View internalFindViewById(int id) {
        // Null outside the span between onCreateView and onDestroyView.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleTextView = (TextView)hasViews.internalFindViewById(R.id.title_text);
        this.reviewEditText = (AppCompatEditText)hasViews.internalFindViewById(R.id.review_edit_text);
        this.sendReviewButton = (CircularProgressButton)hasViews.internalFindViewById(R.id.send_review_button);
        View closeButton = hasViews.internalFindViewById(R.id.close_button);
        // The send button is read back from the field just assigned, so a missing
        // send_review_button leaves it unwired.
        View sendButtonView = this.sendReviewButton;
        if(closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ReviewsDialogFragment_.this.onCloseButtonClick();
                }
            });
        }

        if(sendButtonView != null) {
            sendButtonView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ReviewsDialogFragment_.this.onSendReviewButtonClick();
                }
            });
        }

        // Runs after all lookups and listeners, so initViews can rely on the bound fields.
        this.initViews();
    }

    private void initInjection(Bundle savedInstanceState) {
        // Only registration is done here because this dialog reads no arguments.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ReviewsDialogFragment_.FragmentBuilder_, ReviewsDialogFragment> {

        public FragmentBuilder_() {
        }

        public ReviewsDialogFragment build() {
            // The builder's Bundle is attached as arguments; this class reads no keys from it.
            ReviewsDialogFragment_ fragment_ = new ReviewsDialogFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
