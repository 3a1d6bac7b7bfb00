/*
 * Each view call is wrapped as a ViewCommand that carries its arguments and a strategy, handed to
 * mViewCommands before it runs, and applied directly to a copy of the attached views. It is
 * reported back afterwards only when at least one view received it. With no view attached, the
 * call still goes through beforeApply, so the strategy decides whether it waits for the next view.
 * A command's apply repeats the same call when the state replays it.
 */
package com.bratevan.net.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost;

import java.util.List;

/**
 * Moxy's view state of InvisibleMemberDialogView (written by hand in the form of
 * ReviewsDialogView$$State): the state calls (prices, loading, progress) keep their last value for
 * views attached later; the navigation and message calls go once to the views attached then.
 */
public class InvisibleMemberDialogView$$State extends MvpViewState<InvisibleMemberDialogView> implements InvisibleMemberDialogView
{
    /**
     * The command holds the list it was given, not a copy. Under AddToEndSingleStrategy a newer
     * call replaces the earlier one in the queue, so a view attached later gets only the last
     * list.
     */
    public class ShowServicePricesCommand extends ViewCommand<InvisibleMemberDialogView>
    {
        public final List<InvisibleCost> invisibleCosts;

        ShowServicePricesCommand(List<InvisibleCost> invisibleCosts)
        {
            // The first argument is the tag the command is known by; the second is the strategy
            // class that decides how it is queued.
            super("showServicePrices", AddToEndSingleStrategy.class);
            this.invisibleCosts = invisibleCosts;
        }

        /**
         * The state calls apply when it replays the queued command to a view attached later,
         * passing the stored list.
         */
        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.showServicePrices(this.invisibleCosts);
        }
    }

    @Override
    public void showServicePrices(List<InvisibleCost> invisibleCosts)
    {
        ShowServicePricesCommand command = new ShowServicePricesCommand(invisibleCosts);
        // beforeApply comes first, so the command is queued even when no view is attached to
        // receive it now.
        this.mViewCommands.beforeApply(command);

        // With no attached views, afterApply is skipped, so a one-shot command stays queued until
        // a view attaches.
        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            // The views are copied before the loop, so a view attaching or detaching during a call
            // does not disturb the iteration.
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.showServicePrices(invisibleCosts);
            }

            // afterApply lets the strategy drop commands that should run only once, now that the
            // attached views have had them.
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Under OneExecutionStateStrategy, the warning is dropped after it reaches the attached views.
     * If none are attached, it waits for the next one.
     */
    public class ShowWarningCommand extends ViewCommand<InvisibleMemberDialogView>
    {
        public final String message;

        ShowWarningCommand(String message)
        {
            super("showWarning", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.showWarning(this.message);
        }
    }

    @Override
    public void showWarning(String message)
    {
        ShowWarningCommand command = new ShowWarningCommand(message);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.showWarning(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * AddToEndSingleStrategy replaces only earlier commands of this same class, so a queued price
     * list stays next to this command.
     */
    public class ShowEmptyStateCommand extends ViewCommand<InvisibleMemberDialogView>
    {

        ShowEmptyStateCommand()
        {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.showEmptyState();
        }
    }

    @Override
    public void showEmptyState()
    {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        // The empty state is queued even when no view is present, so a dialog that attaches after
        // an empty answer still shows it.
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.showEmptyState();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * A picked price opens its confirm page once. The strategy removes the command after it
     * reaches an attached view, so a returning view does not reopen it.
     */
    public class ShowCostCommand extends ViewCommand<InvisibleMemberDialogView>
    {
        public final InvisibleCost cost;

        ShowCostCommand(InvisibleCost cost)
        {
            super("showCost", OneExecutionStateStrategy.class);
            this.cost = cost;
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.showCost(this.cost);
        }
    }

    @Override
    public void showCost(InvisibleCost cost)
    {
        ShowCostCommand command = new ShowCostCommand(cost);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.showCost(cost);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Only the latest loading flag is kept, so a view attached mid-load sees true and one attached
     * after the answer sees false.
     */
    public class SetLoadingCommand extends ViewCommand<InvisibleMemberDialogView>
    {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading)
        {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.setLoading(this.isLoading);
        }
    }

    @Override
    public void setLoading(boolean isLoading)
    {
        SetLoadingCommand command = new SetLoadingCommand(isLoading);
        // The presenter sends true before the request and false in both the success and the error
        // branch, so the kept value ends false once the load settles.
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.setLoading(isLoading);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the purchase progress flag that the presenter sets around a purchase.
     */
    public class SetProgressVisibleCommand extends ViewCommand<InvisibleMemberDialogView>
    {
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible)
        {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.setProgressVisible(this.visible);
        }
    }

    @Override
    public void setProgressVisible(boolean visible)
    {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        // Example: true then false with no view attached leaves only the false command, so the
        // next view never sees a stale spinner.
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.setProgressVisible(visible);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Navigation to the coins screen runs once. If no view is attached, the command waits and runs
     * on the next attach.
     */
    public class OpenCoinsScreenCommand extends ViewCommand<InvisibleMemberDialogView>
    {

        OpenCoinsScreenCommand()
        {
            super("openCoinsScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.openCoinsScreen();
        }
    }

    @Override
    public void openCoinsScreen()
    {
        OpenCoinsScreenCommand command = new OpenCoinsScreenCommand();
        // If the dialog is detached when the top-up is asked for, the command is only queued here,
        // and the navigation happens on reattach.
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.openCoinsScreen();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Under AddToEndSingleStrategy, a view attached later is asked to redraw the prices once,
     * however many refreshes came before.
     */
    public class RefreshPricesCommand extends ViewCommand<InvisibleMemberDialogView>
    {

        RefreshPricesCommand()
        {
            super("refreshPrices", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.refreshPrices();
        }
    }

    @Override
    public void refreshPrices()
    {
        RefreshPricesCommand command = new RefreshPricesCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.refreshPrices();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * A success reported while no view is attached is delivered to the next view, then dropped.
     */
    public class OnPurchaseSuccessCommand extends ViewCommand<InvisibleMemberDialogView>
    {

        OnPurchaseSuccessCommand()
        {
            super("onPurchaseSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.onPurchaseSuccess();
        }
    }

    @Override
    public void onPurchaseSuccess()
    {
        OnPurchaseSuccessCommand command = new OnPurchaseSuccessCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.onPurchaseSuccess();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * The presenter sends this after success and failure alike; it runs once, like the success
     * command.
     */
    public class OnPurchaseFinishedCommand extends ViewCommand<InvisibleMemberDialogView>
    {

        OnPurchaseFinishedCommand()
        {
            super("onPurchaseFinished", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.onPurchaseFinished();
        }
    }

    @Override
    public void onPurchaseFinished()
    {
        OnPurchaseFinishedCommand command = new OnPurchaseFinishedCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.onPurchaseFinished();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Delivered once: an error raised with no view attached is shown on the next attach and not
     * again.
     */
    public class ShowErrorDialogCommand extends ViewCommand<InvisibleMemberDialogView>
    {
        public final String description;

        ShowErrorDialogCommand(String description)
        {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.showErrorDialog(this.description);
        }
    }

    @Override
    public void showErrorDialog(String description)
    {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(description);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.showErrorDialog(description);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Carries the server's message after a purchase, shown once per call.
     */
    public class ShowSnackbarCommand extends ViewCommand<InvisibleMemberDialogView>
    {
        public final String description;

        ShowSnackbarCommand(String description)
        {
            super("showSnackbar", OneExecutionStateStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.showSnackbar(this.description);
        }
    }

    @Override
    public void showSnackbar(String description)
    {
        ShowSnackbarCommand command = new ShowSnackbarCommand(description);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.showSnackbar(description);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Back navigation runs once, so a view attached later is not sent back again.
     */
    public class ShowPreviousScreenCommand extends ViewCommand<InvisibleMemberDialogView>
    {

        ShowPreviousScreenCommand()
        {
            super("showPreviousScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvisibleMemberDialogView view)
        {
            view.showPreviousScreen();
        }
    }

    @Override
    public void showPreviousScreen()
    {
        ShowPreviousScreenCommand command = new ShowPreviousScreenCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (InvisibleMemberDialogView view : new java.util.ArrayList<>(this.mViews))
            {
                view.showPreviousScreen();
            }

            // For this command afterApply removes it, so no queued copy of the back step is left.
            this.mViewCommands.afterApply(command);
        }
    }
}
