/*
 * Builds the intent that starts SettingsCheckboxActivity_ and carries the setting category as a
 * Parceler-wrapped extra. SettingsPageActivity unwraps that extra to look up the page title.
 */
package com.bratevan.net.ui.activities.settings;

import android.content.Context;

import belrevia.core.utils.rest.models.setting.SettingCategoryModel;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.parceler.Parcels;

/**
 * AndroidAnnotations' subclass of SettingsCheckboxActivity (its generated output, written by hand):
 * the intent builder with the category's extra.
 */
public final class SettingsCheckboxActivity_ extends SettingsCheckboxActivity {
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, SettingsCheckboxActivity_.class);
        }

        public IntentBuilder_ settingCategoryModel(SettingCategoryModel settingCategoryModel) {
            // The key must match the one SettingsPageActivity reads. Parcels.wrap makes the model
            // Parcelable so it can travel in the intent.
            return super.extra("settingCategoryModel", Parcels.wrap(settingCategoryModel));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            context.startActivity(intent);
            return new PostActivityStarter(context);
        }
    }
}
