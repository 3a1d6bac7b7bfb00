/*
 * Declares the two dialog-specific view calls; the rest come from ParentMvpView.
 */
package com.bratevan.net.mvp.views;

import belrevia.core.utils.presentation.common.ParentMvpView;

public interface ReviewsDialogView extends ParentMvpView {
    // AddToEndStrategy
    void onSendReviews();
    void onClose();
}
