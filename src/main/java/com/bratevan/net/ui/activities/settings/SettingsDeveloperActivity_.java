/*
 * Builds the intent that starts SettingsDeveloperActivity_, with the page's title as a string
 * extra.
 */
package com.bratevan.net.ui.activities.settings;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * AndroidAnnotations' subclass of SettingsDeveloperActivity (its generated output, written by hand):
 * the intent builder with the page's title.
 */
public final class SettingsDeveloperActivity_ extends SettingsDeveloperActivity {
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, SettingsDeveloperActivity_.class);
        }

        public IntentBuilder_ title(String title) {
            // SettingsPageActivity reads "title" first and falls back to a setting category only
            // when it is absent. The developer page gets no category, so without this call its
            // title is empty.
            return super.extra("title", title);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            context.startActivity(intent);
            return new PostActivityStarter(context);
        }
    }
}
