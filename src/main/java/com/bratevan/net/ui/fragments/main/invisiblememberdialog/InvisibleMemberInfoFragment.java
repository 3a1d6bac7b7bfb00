/*
 * First screen of the invisibility dialog, showing a message whose wording depends on the user's
 * gender and a list of prices taken from the presenter's getCosts. Tapping a row passes that cost
 * to presenter.onCostSelected. Among the view callbacks, showServicePrices and refreshPrices
 * redraw the adapter, and setLoading toggles the progress bar.
 */
package com.bratevan.net.ui.fragments.main.invisiblememberdialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.adapters.InvisibleMemberServicePricesAdapter;
import com.bratevan.net.mvp.presenters.InvisibleMemberDialogPresenter;
import com.bratevan.net.mvp.views.InvisibleMemberDialogView;

import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost;
import belrevia.core.utils.presentation.common.MvpAppCompatFragment;

import gayfriendly.gay.dating.app.R;

import java.util.List;

import org.androidannotations.annotations.EFragment;

@EFragment
public class InvisibleMemberInfoFragment extends MvpAppCompatFragment implements InvisibleMemberDialogView {
    ListView listView;
    TextView messageText;
    ProgressBar progressBar;
    InvisibleMemberServicePricesAdapter priceAdapter;
    InvisibleMemberDialogPresenter presenter;

    @Override
    public void showServicePrices(List<InvisibleCost> invisibleCosts) {
        // The passed list is not read; the adapter is only told to redraw the items it already
        // holds.
        this.refreshIfVisible(true);
    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCost(InvisibleCost cost) {

    }

    @Override
    public void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ?
                View.VISIBLE :
                View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void openCoinsScreen() {

    }

    @Override
    public void refreshPrices() {
        priceAdapter.notifyDataSetChanged();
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
        InvisibleMemberDialogFragment f =
                (InvisibleMemberDialogFragment) getParentFragment();
        // Returns null when getParentFragment() is null. A parent of any other type throws
        // ClassCastException at the cast.
        if (f != null)
        return f.getInvisiblePresenter();
        return null;
    }

    void bindViews() {
        // The message wording depends on BrateVanApplication.getCurrentUser().isMale().
        messageText.setText(BrateVanApplication.getCurrentUser()
                .isMale() ?
                R.string.invisible_member_dialog_message_m :
                R.string.invisible_member_dialog_message_f);
        setupList();
    }

    private void setupList() {
        // Without a presenter, the list gets no adapter and no click listener.
        if (presenter != null) {
            // Items are handed to the adapter only here; later refreshes only notify it.
            priceAdapter.setItems(presenter.getCosts());
            listView.setAdapter(priceAdapter);
            listView.setOnItemClickListener(this::onPriceItemClick);
        }
    }

    private void onPriceItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the adapter's items, so the selected cost is the one shown in the
        // tapped row.
        presenter.onCostSelected(priceAdapter.getItem(i));
    }

    private void refreshIfVisible(boolean isVisible) {
        // The only caller, showServicePrices, passes true, so every call refreshes.
        if (isVisible)
            this.refreshPrices();
    }
}
