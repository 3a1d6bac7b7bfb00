package com.bratevan.net.ui.fragments.settings;

import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.bratevan.net.impl.presentation.GlobalRoutingExtensionsKt;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.annotations.EFragment;

/**
 * Rate the app (RatingsDialogFragment_ binds its views): four or five stars open the app's store
 * page, fewer open the review dialog, whose text goes to the server. reviewAlertId is the server's
 * alert that asked for the rating, if one did.
 */
@EFragment
public class RatingsDialogFragment extends AppCompatDialogFragment {
    static final float STORE_RATING = 4f;

    TextView titleTextView;
    TextView messageTextView;
    RatingBar ratingBar;
    TextView positiveButton;
    int reviewAlertId;

    void initViews() {
        titleTextView.setText(R.string.ratings_title);
        messageTextView.setText(R.string.ratings_message);
        positiveButton.setEnabled(false);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> positiveButton.setEnabled(rating > 0));
    }

    void onPositiveButtonClick() {
        if (ratingBar.getRating() >= STORE_RATING) {
            GlobalRoutingExtensionsKt.launchExternalApp(requireContext());
        } else {
            ReviewsDialogFragment_.builder().build().show(getParentFragmentManager(), "ReviewsDialogFragment");
        }
        dismiss();
    }

    void onNegativeButtonClick() {
        dismiss();
    }
}
