/*
 * Shows the purchase confirmation for one invisibility cost: duration, price in coins, the user's
 * balance, and an action button that either buys the service or asks the presenter to top up the
 * balance. bindCost stores the cost and fills the texts, then hands over to updateActionButton.
 * That method compares userCommand.getBalance() with the cost's coins to choose the button text,
 * icon and click action, and to show or hide the warning. setupLayoutListener must run after the
 * view fields are assigned, because it binds the stored cost at once. Of the view callbacks, only
 * showCost, setProgressVisible and refreshPrices act.
 */
package com.bratevan.net.ui.fragments.main.invisiblememberdialog;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.bratevan.net.mvp.presenters.InvisibleMemberDialogPresenter;
import com.bratevan.net.mvp.views.InvisibleMemberDialogView;
import com.bratevan.net.utils.command.UserCommand;

import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost;
import belrevia.core.utils.helpers.TextHelper;
import belrevia.core.utils.presentation.common.IconButton;
import belrevia.core.utils.presentation.common.MvpAppCompatFragment;

import gayfriendly.gay.dating.app.R;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EFragment;

@EFragment
public class InvisibleMemberConfirmFragment extends MvpAppCompatFragment implements InvisibleMemberDialogView {
    private static final String logTag = "InvisibleMemberConfirmFragment";
    /**
     * Cost currently shown. It stays null until bindCost or the fragment arguments set it, and
     * while it is null the views are left as laid out.
     */
    InvisibleCost invisibleCost;
    ConstraintLayout rootView;
    TextView serviceNameText;
    TextView valuePriceText;
    TextView valueCashText;
    TextView warningText;
    IconButton actionButton;
    DotProgressBar progressBar;
    /**
     * Supplies the balance and the isInvisible flag. Both are read again on every bind and
     * refresh.
     */
    UserCommand userCommand;
    InvisibleMemberDialogPresenter presenter;

    @Override
    public void showServicePrices(List<InvisibleCost> invisibleCosts) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCost(InvisibleCost cost) {
        this.bindCost(cost);
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void setProgressVisible(boolean visible){
        // During progress the button becomes INVISIBLE, which keeps its layout space, and the
        // progress bar shows in its place. When progress ends, the bar becomes GONE.
        actionButton.setVisibility(visible ?
                View.INVISIBLE :
                View.VISIBLE);
        progressBar.setVisibility(visible ?
                View.VISIBLE :
                View.GONE);
    }

    @Override
    public void openCoinsScreen() {

    }

    @Override
    public void refreshPrices() {
        // Re-checks the stored cost against the current balance. It does nothing when no cost is
        // stored.
        this.updateActionButton();
    }

    @Override
    public void onPurchaseSuccess() {

    }

    @Override
    public void onPurchaseFinished() {

    }

    @Override
    public void showErrorDialog(String description) {

    }

    @Override
    public void showSnackbar(String description) {

    }

    @Override
    public void showPreviousScreen() {
    }

    InvisibleMemberDialogPresenter getParentPresenter() {
        // The cast throws ClassCastException unless getParentFragment() is an
        // InvisibleMemberDialogFragment. A null result passes the cast and then fails on the method
        // call.
        return ((InvisibleMemberDialogFragment)getParentFragment())
                .getInvisiblePresenter();
    }

    void setupLayoutListener() {
        rootView.addOnLayoutChangeListener((
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom) ->
                logRootViewHeight(
                        v,
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom));
        // Binds the cost read from the arguments as soon as the views exist. A null cost leaves
        // the texts untouched.
        bindCost(invisibleCost);
    }

    public void bindCost(InvisibleCost cost) {
        invisibleCost = cost;
        if (cost != null) {
            // durationDays serves both to pick the plural form and as the format argument, so for
            // example 1 and 7 can select different plural strings.
            String durationPeriod = getResources()
                    .getQuantityString(R.plurals.days,
                            cost.getDurationDays(),
                            cost.getDurationDays());
            // A user who is already invisible sees the continue wording, and anyone else sees the
            // plain duration wording. Both take the formatted period.
            serviceNameText.setText(
                    getResources()
                            .getString(userCommand.isInvisible() ?
                                            R.string.invisible_member_dialog_continue_duration_value :
                                            R.string.invisible_member_dialog_duration_value,
                                    durationPeriod));
            // Coins are first written as a plain decimal in the default locale, then passed to
            // TextHelper.formatNumber.
            valuePriceText.setText(
                    TextHelper.formatNumber(String.format(Locale.getDefault(),
                            "%d",
                            cost.getCoins())));
            this.updateActionButton();
        }
    }

    // Shows the user's balance and lets the button either buy the service or open the top-up screen
    void updateActionButton() {
        if (invisibleCost != null) {
            // Example: with a balance of 120 and a cost of 100, isEnough is true, so the warning
            // is hidden and the button shows the buy title with the incognito icon. With a balance
            // of 80 it is false, so the button offers a top-up with the wallet icon. A balance
            // equal to the cost counts as enough.
            boolean isEnough = userCommand.getBalance() >= invisibleCost.getCoins();
            valueCashText.setText(String.format(Locale.getDefault(), "%d", userCommand.getBalance()));
            warningText.setVisibility(isEnough ? View.GONE : View.VISIBLE);
            actionButton.setText(isEnough ?
                    R.string.invisible_member_dialog_buttons_bold_title :
                    R.string.top_up_balance);
            actionButton.setIcon(isEnough ? R.mipmap.ic_btn_incognito_24dp : R.mipmap.ic_wallet_24dp);
            // The listener captures isEnough as it is now, so the button keeps this action until
            // updateActionButton runs again.
            actionButton.setOnClickListener(v -> this.onActionButtonClick(isEnough, v));
        }
    }


    /**
     * When the user can pay, the stored cost's service id goes to the presenter's purchase.
     * Otherwise the presenter handles the top-up.
     */
    private void onActionButtonClick(boolean isEnoughMoney, View view) {
        if (isEnoughMoney) {
            presenter.purchaseInvisibility(invisibleCost.getServiceId());
        } else {
            presenter.topUpBalance();
        }
    }

    /**
     * Logs the current root view height at error level on every layout change of rootView.
     */
    private void logRootViewHeight(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.e(logTag, "rootView height " + rootView.getHeight());
    }
}
