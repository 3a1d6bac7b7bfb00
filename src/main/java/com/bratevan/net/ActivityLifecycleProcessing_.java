/*
 * Keeps one lazily created instance of the lifecycle bean, built on the first getInstance_ call.
 */
package com.bratevan.net;

import android.content.Context;

/**
 * The legacy lifecycle bean in AndroidAnnotations' generated singleton form.
 */
public final class ActivityLifecycleProcessing_ extends ActivityLifecycleProcessing {
    private static ActivityLifecycleProcessing_ instance_;

    /**
     * Private, so getInstance_ is the only way to obtain an instance.
     */
    private ActivityLifecycleProcessing_() {
    }

    public static ActivityLifecycleProcessing_ getInstance_(Context context) {
        // The context argument plays no part in creating the instance.
        if (instance_ == null) {
            instance_ = new ActivityLifecycleProcessing_();
        }
        return instance_;
    }
}
