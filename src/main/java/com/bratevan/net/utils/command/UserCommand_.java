/*
 * Supplies one shared UserCommand for the process, passing preference helpers built on the
 * application context and the lifecycle processor into the protected fields of UserCommand.
 */
package com.bratevan.net.utils.command;

import android.content.Context;

import com.bratevan.net.ActivityLifecycleProcessing_;
import com.bratevan.net.utils.prefs.PersistentDataPreferences_;
import com.bratevan.net.utils.prefs.UserPreferences_;

import org.androidannotations.api.KotlinOpen;
import org.androidannotations.api.view.OnViewChangedNotifier;

@KotlinOpen
public final class UserCommand_ extends UserCommand {
    private Context context;
    private static UserCommand_ instance = null;

    private UserCommand_(Context context) {
        this.context = context;
        initFields();
    }

    /**
     * Builds the instance on first call only, with the application context. The view-change
     * notifier is cleared while the instance is built and then restored. initialize() is not
     * called here.
     */
    public static UserCommand_ getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new UserCommand_(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initFields() {
        UserPreferences_ helper0 = new UserPreferences_(context);
        this.userPreferences = helper0;
        PersistentDataPreferences_ helper1 = new PersistentDataPreferences_(context);
        this.persistentPreferences = helper1;
        this.lifecycleProcessing = ActivityLifecycleProcessing_.getInstance_(context);
    }
}
