package com.bratevan.net.adapters;

import android.content.Context;

/**
 * AndroidAnnotations' @EBean subclass of InvisibleMemberServicePricesAdapter (its generated
 * output, written by hand): a new adapter on the context each call.
 */
public final class InvisibleMemberServicePricesAdapter_ extends InvisibleMemberServicePricesAdapter {
    private InvisibleMemberServicePricesAdapter_(Context context) {
        this.context = context;
    }

    public static InvisibleMemberServicePricesAdapter_ getInstance_(Context context) {
        return new InvisibleMemberServicePricesAdapter_(context);
    }
}
