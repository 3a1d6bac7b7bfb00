/*
 * Dialog side of the review flow. The user's text is checked here first and then handed to
 * ReviewsDialogPresenter, which answers through the ReviewsDialogView callbacks below. The binder
 * must set presenter before any click reaches it. The callbacks that touch views check them for
 * null, since the presenter may call back when those fields are unset. Success shows a toast and
 * dismisses the dialog. Close and logout also dismiss it. A timeout leaves it open with an error
 * on the text field, so the user can send again.
 */
package com.bratevan.net.ui.fragments.settings;

import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.bratevan.net.mvp.presenters.ReviewsDialogPresenter;
import com.bratevan.net.mvp.views.ReviewsDialogView;

import belrevia.core.utils.presentation.common.MvpAppCompatDialogFragment;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.annotations.EFragment;

/**
 * Write a review of the app (ReviewsDialogFragment_ binds its views): the text goes to the server
 * through ReviewsDialogPresenter; sent, the dialog thanks and closes, refused, it shows the server's
 * message.
 */
@EFragment
public class ReviewsDialogFragment extends MvpAppCompatDialogFragment implements ReviewsDialogView {
    TextView titleTextView;
    AppCompatEditText reviewEditText;
    CircularProgressButton sendReviewButton;

    ReviewsDialogPresenter presenter;

    void initViews() {
        titleTextView.setText(R.string.reviews_title);
    }

    void onCloseButtonClick() {
        presenter.close();
    }

    void onSendReviewButtonClick() {
        // Text made only of whitespace trims to empty, so it counts as no review and is rejected
        // before any request is made.
        String text = reviewEditText.getText() == null ? "" : reviewEditText.getText().toString().trim();
        if (text.isEmpty()) {
            onShowError(getString(R.string.reviews_empty));
            return;
        }
        // Clears an earlier error so a stale message does not stay on the field while the send
        // runs.
        onHideError();
        presenter.sendReviews(text);
    }

    @Override
    public void onSendReviews() {
        // LENGTH_LONG keeps the thanks visible after dismiss removes the dialog, because the toast
        // belongs to the context, not the dialog.
        Toast.makeText(requireContext(), R.string.reviews_sent, Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onShowError(String message) {
        if (reviewEditText != null) reviewEditText.setError(message);
    }

    @Override
    public void onHideError() {
        if (reviewEditText != null) reviewEditText.setError(null);
    }

    @Override
    public void onShowProgress() {
        if (sendReviewButton != null) sendReviewButton.startAnimation();
    }

    @Override
    public void onHideProgress() {
        if (sendReviewButton != null) sendReviewButton.revertAnimation();
    }

    @Override
    public void onLogout() {
        dismiss();
    }

    @Override
    public void onTimeout() {
        // Only sets an error and does not dismiss, so the typed text stays for another try.
        onShowError(getString(R.string.reviews_timeout));
    }
}
