package com.bratevan.net.adapters;

import android.content.Context;

/**
 * AndroidAnnotations' @EBean subclass of SettingsCategoryAdapter (its generated output, written by
 * hand; SettingsFragment_ calls its factory getInstance): a new adapter on the context each call.
 */
public final class SettingsCategoryAdapter_ extends SettingsCategoryAdapter {
    private SettingsCategoryAdapter_(Context context) {
        this.context = context;
    }

    public static SettingsCategoryAdapter_ getInstance(Context context) {
        return new SettingsCategoryAdapter_(context);
    }
}
