/*
 * Moxy view state for the reviews dialog. Each view method becomes a command object that is
 * recorded in the command queue and, if views are attached, is also called on every one of them at
 * once. AddToEndStrategy keeps every command in order, so a view attached later receives the whole
 * sequence, repeated progress and error calls included, through each command's apply.
 */
package com.bratevan.net.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class ReviewsDialogView$$State extends MvpViewState<ReviewsDialogView> implements ReviewsDialogView
{
    /**
     * Each command class stores the name of its view method and the strategy. apply repeats that
     * call on a view when queued commands are replayed.
     */
    public class OnCloseCommand extends ViewCommand<ReviewsDialogView>
    {
        OnCloseCommand()
        {
            super("onClose", AddToEndStrategy.class);
        }

        @Override
        public void apply(ReviewsDialogView view)
        {
            view.onClose();
        }
    }


    public class OnSendReviewsCommand extends ViewCommand<ReviewsDialogView>
    {
        OnSendReviewsCommand()
        {
            super("onSendReviews", AddToEndStrategy.class);
        }

        @Override
        public void apply(ReviewsDialogView view)
        {
            view.onSendReviews();
        }
    }


    public class OnShowErrorCommand extends ViewCommand<ReviewsDialogView>
    {
        /**
         * Held so that a replay shows the same message text as the original call; a null message
         * is stored as it is.
         */
        public final String message;

        OnShowErrorCommand(String message)
        {
            super("onShowError", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ReviewsDialogView view)
        {
            view.onShowError(this.message);
        }
    }


    public class OnHideErrorCommand extends ViewCommand<ReviewsDialogView>
    {
        OnHideErrorCommand()
        {
            super("onHideError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ReviewsDialogView view)
        {
            view.onHideError();
        }
    }


    public class OnShowProgressCommand extends ViewCommand<ReviewsDialogView>
    {
        OnShowProgressCommand()
        {
            super("onShowProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ReviewsDialogView view)
        {
            view.onShowProgress();
        }
    }


    public class OnHideProgressCommand extends ViewCommand<ReviewsDialogView>
    {
        OnHideProgressCommand()
        {
            super("onHideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ReviewsDialogView view)
        {
            view.onHideProgress();
        }
    }


    public class OnLogoutCommand extends ViewCommand<ReviewsDialogView>
    {
        OnLogoutCommand()
        {
            super("onLogout", AddToEndStrategy.class);
        }

        @Override
        public void apply(ReviewsDialogView view)
        {
            view.onLogout();
        }
    }


    public class OnTimeoutCommand extends ViewCommand<ReviewsDialogView>
    {
        OnTimeoutCommand()
        {
            super("onTimeout", AddToEndStrategy.class);
        }

        @Override
        public void apply(ReviewsDialogView view)
        {
            view.onTimeout();
        }
    }


    @Override
    public void onSendReviews()
    {
        OnSendReviewsCommand command = new OnSendReviewsCommand();
        // beforeApply runs before the views are checked, so the strategy queues the command even
        // when no view is attached, and it is delivered on the next attach.
        this.mViewCommands.beforeApply(command);

        // With mViews null or empty, the direct view calls are skipped and the queued command is
        // the only record; afterApply is not called.
        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (ReviewsDialogView view : this.mViews)
            {
                view.onSendReviews();
            }

            // afterApply follows the direct calls so the strategy can adjust the queue once
            // current views have the command; under AddToEndStrategy the command stays queued.
            this.mViewCommands.afterApply(command);
            return;
        }

    }


    @Override
    public void onShowError(String message)
    {
        OnShowErrorCommand command = new OnShowErrorCommand(message);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (ReviewsDialogView view : this.mViews)
            {
                // Attached views get the message directly; the copy in the command is used only
                // for views attached afterwards.
                view.onShowError(message);
            }

            this.mViewCommands.afterApply(command);
            return;
        }

    }


    @Override
    public void onShowProgress()
    {
        OnShowProgressCommand command = new OnShowProgressCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (ReviewsDialogView view : this.mViews)
            {
                // Progress calls also pile up in the queue, so a view attached after several sends
                // replays each show and hide in order.
                view.onShowProgress();
            }

            this.mViewCommands.afterApply(command);
            return;
        }

    }


    @Override
    public void onClose()
    {
        // Close follows the same pattern; with no view attached, the close waits in the queue and
        // runs when a view attaches.
        OnCloseCommand command = new OnCloseCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (ReviewsDialogView view : this.mViews)
            {
                view.onClose();
            }

            this.mViewCommands.afterApply(command);
            return;
        }

    }


    @Override
    public void onTimeout()
    {
        // onTimeout is declared by ParentMvpView rather than by ReviewsDialogView, but it is
        // recorded and forwarded like the dialog's own calls.
        OnTimeoutCommand command = new OnTimeoutCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (ReviewsDialogView view : this.mViews)
            {
                view.onTimeout();
            }

            this.mViewCommands.afterApply(command);
            return;
        }

    }


    @Override
    public void onHideError()
    {
        OnHideErrorCommand command = new OnHideErrorCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (ReviewsDialogView view : this.mViews)
            {
                view.onHideError();
            }

            this.mViewCommands.afterApply(command);
            return;
        }

    }


    @Override
    public void onLogout()
    {
        // Logout is also queued under AddToEndStrategy, so it is replayed to any view that
        // attaches later.
        OnLogoutCommand command = new OnLogoutCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (ReviewsDialogView view : this.mViews)
            {
                view.onLogout();
            }

            this.mViewCommands.afterApply(command);
            return;
        }

    }


    @Override
    public void onHideProgress()
    {
        // Hide progress is recorded apart from show progress, so on replay their pairing holds
        // only because both keep their order in the queue.
        OnHideProgressCommand command = new OnHideProgressCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (ReviewsDialogView view : this.mViews)
            {
                view.onHideProgress();
            }

            this.mViewCommands.afterApply(command);
            return;
        }

    }
}
