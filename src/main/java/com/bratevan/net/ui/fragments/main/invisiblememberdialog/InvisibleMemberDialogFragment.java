/*
 * Dialog hosting the invisibility purchase flow: a header with back and close buttons above a
 * container that first shows the info fragment and, after a cost is chosen, the confirm fragment.
 * The presenter is created in createInvisiblePresenter once injection has filled its dependencies.
 * It drives navigation through showCost and showPreviousScreen, and child fragments reach it
 * through getInvisiblePresenter. onStart and onStop report visibility to the presenter. Errors
 * appear in a message dialog, while a snackbar message also dismisses the dialog.
 */
package com.bratevan.net.ui.fragments.main.invisiblememberdialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.business.myprofile.invisiblemember.InvisibleMemberInteractor;
import com.bratevan.net.di.appscope.component.AppComponent;
import com.bratevan.net.mvp.presenters.InvisibleMemberDialogPresenter;
import com.bratevan.net.mvp.views.InvisibleMemberDialogView;
import com.bratevan.net.presentation.main.Screens;

import belrevia.core.utils.SchedulersProvider;
import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost;
import belrevia.core.utils.helpers.DialogHelper;
import belrevia.core.utils.presentation.common.HeaderDialogView;
import belrevia.core.utils.presentation.common.MvpAppCompatDialogFragment;
import belrevia.core.utils.presentation.common.ViewHelper;
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;

import gayfriendly.gay.dating.app.R;

import java.util.List;

import org.androidannotations.annotations.EFragment;

@EFragment
public class InvisibleMemberDialogFragment extends MvpAppCompatDialogFragment implements InvisibleMemberDialogView {
    HeaderDialogView headerView;
    FrameLayout container;
    InvisibleMemberDialogPresenter presenter;
    SchedulersProvider schedulersProvider;
    InvisibleMemberInteractor interactor;
    GlobalNewsDataSource newsDataSource;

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
        // The confirm fragment replaces the info fragment and is added to the back stack, so
        // showPreviousScreen can pop back to the info fragment. The header back button is shown to
        // match.
        getChildFragmentManager()
                .beginTransaction()
                .replace(container.getId(),
                        InvisibleMemberConfirmFragment_.
                                createBuilder()
                                .withCost(cost)
                                .build(),
                        null)
                .addToBackStack(null)
                .commit();
        headerView.setVisibleBackButton(true);
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    /**
     * Opens the privilege carousel at the CoinsIncognito item through the app-wide router. This
     * method does not dismiss the dialog.
     */
    @Override
    public void openCoinsScreen() {
        ((AppComponent) BrateVanApplication.getInstance()
                .getComponentHolder()
                .getComponent())
                .router()
                .navigateTo(Screens.INSTANCE.privilegeCarousel(PrivilegeCarouselItem.CoinsIncognito));
    }

    @Override
    public void refreshPrices() {

    }

    @Override
    public void onPurchaseSuccess() {

    }

    @Override
    public void onPurchaseFinished() {

    }

    @Override
    public void showErrorDialog(String description) {
        DialogHelper.createMessageDialog(requireContext(),
                null,
                description,
                null)
                .show();
    }

    @Override
    public void showSnackbar(String description) {
        // Attached to the activity's content view because dismiss() below removes the dialog. 4000
        // is the duration in milliseconds.
        Snackbar snackbar = Snackbar.make(requireActivity()
                        .findViewById(android.R.id.content),
                description,
                4000);
        snackbar.setAction(R.string.ok,
                view -> onSnackbarActionClick(snackbar, view));
        snackbar.show();
        dismiss();
    }

    @Override
    public void showPreviousScreen() {
        // Pops the confirm fragment added by showCost, returning to the info fragment. The back
        // button is hidden because the info fragment is the first screen.
        getChildFragmentManager().popBackStack();
        headerView.setVisibleBackButton(false);
    }

    @Override
    public void onStart() {
        // onShown runs before super.onStart and before the window width is set.
        presenter.onShown();
        // The dialog takes 85% of the screen width
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // Example: on a screen 1080 px wide, the window becomes 918 px wide and its height
                // wraps the content.
                getDialog().getWindow()
                        .setLayout(
                                (int) (ViewHelper.getScreenWidth(requireContext()) * 0.85f),
                                ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // onHidden runs before super.onStop.
        presenter.onHidden();
        super.onStop();
    }

    public InvisibleMemberDialogPresenter getInvisiblePresenter() {
        return presenter;
    }

    InvisibleMemberDialogPresenter createInvisiblePresenter() {
        // Injection must come before the constructor call because it fills interactor,
        // newsDataSource and schedulersProvider, which are passed in.
        BrateVanApplication.getAppComponent()
                .getFeatureComponent()
                .inject(this);
        return new InvisibleMemberDialogPresenter(interactor,
                newsDataSource,
                schedulersProvider);
    }

    void showInfoFragment() {
        // No addToBackStack here, so the info fragment stays the base of the child back stack.
        getChildFragmentManager()
                .beginTransaction()
                .replace(container.getId(),
                        InvisibleMemberInfoFragment_.
                                builder()
                                .build(),
                        null)
                .commit();
        headerView.setTitle(R.string.invisible_member_dialog_title);
        // Back is routed through the presenter, which decides the navigation. Close dismisses the
        // whole dialog.
        headerView.setOnClickButtons(new HeaderDialogView.OnClickButtons() {
            @Override
            public void onBackClick() {
                presenter.onBackPressed();
            }

            @Override
            public void onCloseClick() {
                dismiss();
            }
        });
    }

    private static void onSnackbarActionClick(Snackbar snackbar, View view) {
        // The OK action only closes the snackbar.
        snackbar.dismiss();
    }
}
