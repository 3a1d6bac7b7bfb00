/*
 * Stands between the presenter and its AboutAppView instances. Each view method wraps its
 * arguments in a command and gives it to Moxy's queue through beforeApply, then calls the method
 * on every attached view and reports afterApply. With no view attached, the command only waits in
 * the queue and is replayed when a view attaches. Each command's strategy class then decides
 * whether it stays queued after running.
 */
package com.bratevan.net.presentation.settings.about;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import com.bratevan.net.models.entities.settings.about.AboutAppSettings;
import com.bratevan.net.presentation.common.MenuListDialogFragment;

/**
 * Moxy's view state of AboutAppView (written by hand in the form of ReviewsDialogView$$State): the
 * settings and the theme's title keep their last value for a re-created screen; the pages, links and
 * messages go once to the view attached then.
 */
public class AboutAppView$$State extends MvpViewState<AboutAppView> implements AboutAppView
{
    /**
     * Runs once: a message queued while no view is attached shows on the next attach and is then
     * removed.
     */
    public class ShowMessageCommand extends ViewCommand<AboutAppView>
    {
        public final String message;

        /**
         * The tag names the view method, and the strategy class sets the command's life in the
         * queue.
         */
        ShowMessageCommand(String message)
        {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.showMessage(this.message);
        }
    }

    /**
     * Showing and hiding progress are separate one-time commands. If both are called while
     * detached, both are queued and replayed in call order, ending hidden.
     */
    public class ShowProgressCommand extends ViewCommand<AboutAppView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<AboutAppView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.hideProgress();
        }
    }

    /**
     * Once run, this command is not replayed to a view that attaches later.
     */
    public class HideContentCommand extends ViewCommand<AboutAppView>
    {
        HideContentCommand()
        {
            super("hideContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.hideContent();
        }
    }

    /**
     * A new showSettings replaces the queued one. showSettings(A) then showSettings(B) while
     * detached leaves only B, which every later attach receives again.
     */
    public class ShowSettingsCommand extends ViewCommand<AboutAppView>
    {
        /**
         * Kept as given, so each replay hands the view this same object.
         */
        public final AboutAppSettings settings;

        ShowSettingsCommand(AboutAppSettings settings)
        {
            super("showSettings", AddToEndSingleStrategy.class);
            this.settings = settings;
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.showSettings(this.settings);
        }
    }

    /**
     * Same strategy as the settings: the latest theme title is applied again to each re-created
     * view.
     */
    public class ShowAppThemeCommand extends ViewCommand<AboutAppView>
    {
        public final String themeTitle;

        ShowAppThemeCommand(String themeTitle)
        {
            super("showAppTheme", AddToEndSingleStrategy.class);
            this.themeTitle = themeTitle;
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.showAppTheme(this.themeTitle);
        }
    }

    /**
     * Navigation commands run once, so a re-created screen does not open the reviews again.
     */
    public class OpenReviewsCommand extends ViewCommand<AboutAppView>
    {
        OpenReviewsCommand()
        {
            super("openReviews", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.openReviews();
        }
    }

    /**
     * The theme menu opens once and is not reopened from the queue after a re-creation.
     */
    public class ShowAppThemeMenuCommand extends ViewCommand<AboutAppView>
    {
        public final MenuListDialogFragment.MenuData menuData;

        ShowAppThemeMenuCommand(MenuListDialogFragment.MenuData menuData)
        {
            super("showAppThemeMenu", OneExecutionStateStrategy.class);
            this.menuData = menuData;
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.showAppThemeMenu(this.menuData);
        }
    }

    /**
     * One-time like the other open commands; the view method does the navigation.
     */
    public class OpenDeveloperSettingsCommand extends ViewCommand<AboutAppView>
    {
        OpenDeveloperSettingsCommand()
        {
            super("openDeveloperSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.openDeveloperSettings();
        }
    }

    public class OpenStartScreenSettingsCommand extends ViewCommand<AboutAppView>
    {
        OpenStartScreenSettingsCommand()
        {
            super("openStartScreenSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.openStartScreenSettings();
        }
    }

    /**
     * Queued while detached, the agreement opens on the next attach and only then.
     */
    public class OpenAgreementCommand extends ViewCommand<AboutAppView>
    {
        OpenAgreementCommand()
        {
            super("openAgreement", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.openAgreement();
        }
    }

    public class OpenPrivacyPolicyCommand extends ViewCommand<AboutAppView>
    {
        OpenPrivacyPolicyCommand()
        {
            super("openPrivacyPolicy", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.openPrivacyPolicy();
        }
    }

    /**
     * The open commands carry no data; the tag alone names the page they lead to.
     */
    public class OpenLanguageSettingsCommand extends ViewCommand<AboutAppView>
    {
        OpenLanguageSettingsCommand()
        {
            super("openLanguageSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.openLanguageSettings();
        }
    }

    public class OpenUnitsSettingsCommand extends ViewCommand<AboutAppView>
    {
        OpenUnitsSettingsCommand()
        {
            super("openUnitsSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutAppView view)
        {
            view.openUnitsSettings();
        }
    }

    @Override
    public void showMessage(String message)
    {
        // beforeApply runs first, so the queue holds the command even when no view is attached.
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.mViewCommands.beforeApply(command);

        // afterApply runs only when at least one view got the call. With none, a one-time command
        // stays queued for the next attach.
        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                // The view gets the raw argument directly, not through the command object.
                view.showMessage(message);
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
            for (AboutAppView view : this.mViews)
            {
                // Every attached view shows the progress, and the command then leaves the queue.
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
            for (AboutAppView view : this.mViews)
            {
                view.hideProgress();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideContent()
    {
        HideContentCommand command = new HideContentCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                view.hideContent();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSettings(AboutAppSettings settings)
    {
        // Each call queues a new command built from the argument, and the strategy drops the
        // earlier one.
        ShowSettingsCommand command = new ShowSettingsCommand(settings);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                view.showSettings(settings);
            }

            // For this strategy afterApply leaves the command in place, which lets it replay.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showAppTheme(String themeTitle)
    {
        // Every attached view gets the title, and the queue keeps one copy for views that attach
        // later.
        ShowAppThemeCommand command = new ShowAppThemeCommand(themeTitle);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                view.showAppTheme(themeTitle);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openReviews()
    {
        // Called while a view is attached, the reviews open at once and afterApply drops the
        // command. Called while none is attached, they open on the next attach.
        OpenReviewsCommand command = new OpenReviewsCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                view.openReviews();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showAppThemeMenu(MenuListDialogFragment.MenuData menuData)
    {
        // The menu data is captured in the command, so a delayed delivery still has it.
        ShowAppThemeMenuCommand command = new ShowAppThemeMenuCommand(menuData);
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                // Each attached view opens its own menu.
                view.showAppThemeMenu(menuData);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openDeveloperSettings()
    {
        OpenDeveloperSettingsCommand command = new OpenDeveloperSettingsCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                // Developer settings open on each attached view, and the command then leaves the
                // queue.
                view.openDeveloperSettings();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openStartScreenSettings()
    {
        OpenStartScreenSettingsCommand command = new OpenStartScreenSettingsCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                // Start-screen settings follow the same run-once path.
                view.openStartScreenSettings();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openAgreement()
    {
        OpenAgreementCommand command = new OpenAgreementCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                view.openAgreement();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openPrivacyPolicy()
    {
        // Like the other open methods, the page opens once, whether the view is attached now or
        // later.
        OpenPrivacyPolicyCommand command = new OpenPrivacyPolicyCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                view.openPrivacyPolicy();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openLanguageSettings()
    {
        // Queued in call order with the other one-time commands. A language page requested after a
        // message opens after that message when a view attaches.
        OpenLanguageSettingsCommand command = new OpenLanguageSettingsCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                view.openLanguageSettings();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openUnitsSettings()
    {
        // While no view is attached, each call queues its own command, so two calls made while
        // detached open the units settings twice on attach.
        OpenUnitsSettingsCommand command = new OpenUnitsSettingsCommand();
        this.mViewCommands.beforeApply(command);

        if ((this.mViews != null) && (!this.mViews.isEmpty()))
        {
            for (AboutAppView view : this.mViews)
            {
                view.openUnitsSettings();
            }

            this.mViewCommands.afterApply(command);
        }
    }
}
