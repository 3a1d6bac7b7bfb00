package com.bratevan.net.adapters;

import android.content.Context;

/**
 * AndroidAnnotations' @EBean subclass of SettingsDefaultAdapter (its generated output, written by
 * hand): a new adapter on the context each call.
 */
public final class SettingsDefaultAdapter_ extends SettingsDefaultAdapter {
    private SettingsDefaultAdapter_(Context context) {
        this.context = context;
    }

    public static SettingsDefaultAdapter_ getInstance_(Context context) {
        return new SettingsDefaultAdapter_(context);
    }
}
