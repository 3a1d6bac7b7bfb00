package com.bratevan.net.adapters;

import android.content.Context;

/**
 * AndroidAnnotations' @EBean subclass of CountryPhoneCodeListAdapter (its generated output, written
 * by hand): a new adapter on the context each call.
 */
public final class CountryPhoneCodeListAdapter_ extends CountryPhoneCodeListAdapter {
    private CountryPhoneCodeListAdapter_(Context context) {
        this.context = context;
    }

    public static CountryPhoneCodeListAdapter_ getInstance_(Context context) {
        return new CountryPhoneCodeListAdapter_(context);
    }
}
