package com.bratevan.net.ui.activities.settings;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Written by hand in the form AndroidAnnotations gives its activities (no annotation processor
 * runs): only the intent builder that about member uses.
 */
public final class CouponActivateActivity_ extends CouponActivateActivity {

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, CouponActivateActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            context.startActivity(intent);
            return new PostActivityStarter(context);
        }
    }
}
