package com.bratevan.net.utils.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * The signed-in member's preferences, in AndroidAnnotations' generated form: the member's profile
 * as the legacy member store (UserCommand) keeps it, as JSON.
 */
public final class UserPreferences_ extends SharedPreferencesHelper {

    public UserPreferences_(Context context) {
        super(context.getSharedPreferences("UserPreferences", 0));
    }

    public StringPrefField userJson() {
        return stringField("userJson", "");
    }
}
