/*
 * Implements SystemSettingsDataStore by reading and writing an enabled flag held in
 * SystemPreferences_. Both preference wrappers are built from the Context passed to the
 * constructor.
 */
package com.bratevan.net.data.application;

import android.content.Context;

import com.bratevan.net.utils.prefs.PersistentDataPreferences_;
import com.bratevan.net.utils.prefs.SystemPreferences_;

import belrevia.core.utils.domain.SystemSettingsDataStore;

public class SystemSettingsDataStoreFactory implements SystemSettingsDataStore {

    private SystemPreferences_ systemPreferences;
    private PersistentDataPreferences_ persistentDataPreferences;

    public SystemSettingsDataStoreFactory(Context context) {
        systemPreferences = new SystemPreferences_(context);
        persistentDataPreferences = new PersistentDataPreferences_(context);
    }

    @Override
    public boolean isEnabled() {
        // The value from c() is cast to Boolean and auto-unboxed, which requires it to be
        // non-null.
        return (Boolean) systemPreferences.enabled().c();
    }

    @Override
    public void setEnabled(boolean value) {
        systemPreferences.enabled().f(value);
    }
}
