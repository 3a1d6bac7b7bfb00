package com.bratevan.net.mvp.views;

import com.arellomobile.mvp.MvpView;

import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost;

import java.util.List;

/**
 * The invisible-member dialog and its two pages (the prices, the confirm): one presenter drives
 * all three, each does its part of each call.
 */
public interface InvisibleMemberDialogView extends MvpView {
    void showServicePrices(List<InvisibleCost> invisibleCosts);

    void showWarning(String message);

    void showEmptyState();

    // OneExecutionStateStrategy: the dialog opens the confirm page once
    void showCost(InvisibleCost cost);

    void setLoading(boolean isLoading);

    void setProgressVisible(boolean visible);

    // OneExecutionStateStrategy, like the other navigation and message calls below
    void openCoinsScreen();

    void refreshPrices();

    void onPurchaseSuccess();

    void onPurchaseFinished();

    void showErrorDialog(String description);

    void showSnackbar(String description);

    void showPreviousScreen();
}
