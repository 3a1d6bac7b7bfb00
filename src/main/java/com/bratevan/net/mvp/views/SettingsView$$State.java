/*
 * Sits between the presenter and SettingsView: each interface method wraps its arguments in a
 * command object, hands it to the inherited command queue, calls every attached view directly, and
 * then reports the command as applied. When no view is attached, the call only reaches the queue,
 * and the base class replays queued commands to a view when it attaches, as each command's
 * strategy allows. The two strategies used decide which calls a late view still sees.
 */
package com.bratevan.net.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import belrevia.core.utils.rest.models.setting.SettingCategoryModel;
import java.util.List;

/**
 * Moxy's view state of SettingsView (written by hand in the form of ReviewsDialogView$$State): the
 * loaded blocks keep their last value for views attached later (a category dialog opened after the
 * load gets them); progress, messages and navigation go once to the views attached then.
 */
public class SettingsView$$State extends MvpViewState<SettingsView> implements SettingsView
{
    /**
     * Each SettingsView method has one command class like this. It captures the call's arguments
     * in final fields so that apply can repeat the call on a view later, and the string given to
     * super is the command's tag.
     */
    public class ShowErrorCommand extends ViewCommand<SettingsView>
    {
        public final String message;

        ShowErrorCommand(String message)
        {
            // With OneExecutionStateStrategy, beforeApply adds the command to the queue and
            // afterApply removes it. The command therefore stays queued only until it has been
            // delivered, and if no view is attached it waits for the next one.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SettingsView view)
        {
            view.showError(this.message);
        }
    }

    public class OnAccountDeletedCommand extends ViewCommand<SettingsView>
    {
        OnAccountDeletedCommand()
        {
            super("onAccountDeleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view)
        {
            view.onAccountDeleted();
        }
    }

    public class OnSettingSwitchedCommand extends ViewCommand<SettingsView>
    {
        /**
         * Both values are replayed exactly as they were passed to onSettingSwitched, including the
         * same Android View instance.
         */
        public final android.view.View settingView;
        public final boolean isPaGlobal;

        OnSettingSwitchedCommand(android.view.View settingView, boolean isPaGlobal)
        {
            super("onSettingSwitched", OneExecutionStateStrategy.class);
            this.settingView = settingView;
            this.isPaGlobal = isPaGlobal;
        }

        @Override
        public void apply(SettingsView view)
        {
            view.onSettingSwitched(this.settingView, this.isPaGlobal);
        }
    }

    public class OnLogoutCommand extends ViewCommand<SettingsView>
    {
        OnLogoutCommand()
        {
            super("onLogout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view)
        {
            view.onLogout();
        }
    }

    public class ShowProgressCommand extends ViewCommand<SettingsView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view)
        {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<SettingsView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view)
        {
            view.hideProgress();
        }
    }

    public class OnSettingSavedCommand extends ViewCommand<SettingsView>
    {
        OnSettingSavedCommand()
        {
            super("onSettingSaved", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view)
        {
            view.onSettingSaved();
        }
    }

    public class OnSettingSaveErrorCommand extends ViewCommand<SettingsView>
    {
        OnSettingSaveErrorCommand()
        {
            super("onSettingSaveError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view)
        {
            view.onSettingSaveError();
        }
    }

    public class ShowBlocksCommand extends ViewCommand<SettingsView>
    {
        /**
         * This is a raw List, matching SettingsView.showBlocks; its elements are passed through
         * unchecked and never read here.
         */
        public final List blocks;

        ShowBlocksCommand(List blocks)
        {
            // With AddToEndSingleStrategy, beforeApply removes any earlier command with the tag
            // "showBlocks" and appends this one, and afterApply leaves it in place. For example,
            // two loads followed by an attach deliver only the second list.
            super("showBlocks", AddToEndSingleStrategy.class);
            this.blocks = blocks;
        }

        @Override
        public void apply(SettingsView view)
        {
            view.showBlocks(this.blocks);
        }
    }

    public class OpenCategoryCommand extends ViewCommand<SettingsView>
    {
        public final SettingCategoryModel item;

        OpenCategoryCommand(SettingCategoryModel item)
        {
            super("openCategory", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(SettingsView view)
        {
            view.openCategory(this.item);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SettingsView>
    {
        public final String data;

        ShowMessageCommand(String data)
        {
            super("showMessage", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(SettingsView view)
        {
            view.showMessage(this.data);
        }
    }

    public class OnSettingsLoadedCommand extends ViewCommand<SettingsView>
    {
        public final List data;

        OnSettingsLoadedCommand(List data)
        {
            // Its tag differs from showBlocks, so the latest loaded list is kept separately and
            // both entries can sit in the queue together.
            super("onSettingsLoaded", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(SettingsView view)
        {
            view.onSettingsLoaded(this.data);
        }
    }

    /**
     * Every forwarding method keeps the same order: build the command, call beforeApply, deliver
     * the call to each attached view, then call afterApply. If afterApply came before delivery, a
     * one-execution command would already be gone from the queue.
     */
    @Override
    public void showError(String message)
    {
        ShowErrorCommand command = new ShowErrorCommand(message);
        this.mViewCommands.beforeApply(command);

        // mViews is null before any view has attached and empty after all views detach. In both
        // cases the loop and afterApply are skipped, so the command stays queued for the next
        // attach.
        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.showError(message);
            }

            // This is reached only after every attached view has received the call. For
            // one-execution commands it removes them from the queue, so a later attach does not
            // repeat them.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onAccountDeleted()
    {
        OnAccountDeletedCommand command = new OnAccountDeletedCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.onAccountDeleted();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * With several views attached, each one receives the same View instance and flag.
     */
    @Override
    public void onSettingSwitched(android.view.View settingView, boolean isPaGlobal)
    {
        OnSettingSwitchedCommand command = new OnSettingSwitchedCommand(settingView, isPaGlobal);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.onSettingSwitched(settingView, isPaGlobal);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onLogout()
    {
        OnLogoutCommand command = new OnLogoutCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.onLogout();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress()
    {
        ShowProgressCommand command = new ShowProgressCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.showProgress();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress()
    {
        HideProgressCommand command = new HideProgressCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.hideProgress();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onSettingSaved()
    {
        OnSettingSavedCommand command = new OnSettingSavedCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.onSettingSaved();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onSettingSaveError()
    {
        OnSettingSaveErrorCommand command = new OnSettingSaveErrorCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.onSettingSaveError();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * If views are attached they get the list now, and afterApply still leaves it queued. If none
     * are attached, the list is only stored, replacing any earlier one.
     */
    @Override
    public void showBlocks(List blocks)
    {
        ShowBlocksCommand command = new ShowBlocksCommand(blocks);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.showBlocks(blocks);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * A category opened while no view is attached stays queued, opens when the next view attaches,
     * and is then dropped.
     */
    @Override
    public void openCategory(SettingCategoryModel item)
    {
        OpenCategoryCommand command = new OpenCategoryCommand(item);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.openCategory(item);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(String data)
    {
        ShowMessageCommand command = new ShowMessageCommand(data);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.showMessage(data);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * This replaces any earlier onSettingsLoaded entry; a null or empty list is stored and
     * replayed like any other value.
     */
    @Override
    public void onSettingsLoaded(List data)
    {
        OnSettingsLoadedCommand command = new OnSettingsLoadedCommand(data);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (SettingsView view : this.mViews)
            {
                view.onSettingsLoaded(data);
            }

            this.mViewCommands.afterApply(command);
        }
    }
}
