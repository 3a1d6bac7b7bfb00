/*
 * Typed access to the "PersistentDataPreferences" file, opened in mode 0, which is private to the
 * app. storedToken is read through a field object. The account keys are written through the editor
 * that edit returns. Each editor method names one key. Calls chain, and the changes reach the file
 * when apply is called on that editor.
 */
package com.bratevan.net.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Preferences that outlive a session, in AndroidAnnotations' generated form: the stored token and
 * the last account's id, name, gender and photo.
 */
public final class PersistentDataPreferences_ extends SharedPreferencesHelper {

    public PersistentDataPreferences_(Context context) {
        super(context.getSharedPreferences("PersistentDataPreferences", 0));
    }

    public PersistentDataPreferencesEditor_ edit() {
        return new PersistentDataPreferencesEditor_(getSharedPreferences());
    }

    public StringPrefField storedToken() {
        // A missing token reads as the default given here, never as null.
        return stringField("storedToken", "");
    }

    /**
     * Generic over itself so that each field's setter returns this editor and writes can be
     * chained.
     */
    public static final class PersistentDataPreferencesEditor_ extends EditorHelper<PersistentDataPreferencesEditor_> {

        PersistentDataPreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public IntPrefEditorField<PersistentDataPreferencesEditor_> accountMemberId() {
            // Each field writes under the key named here, so any reader must use the same string
            // to get the value back.
            return intField("accountMemberId");
        }

        public StringPrefEditorField<PersistentDataPreferencesEditor_> accountName() {
            return stringField("accountName");
        }

        public BooleanPrefEditorField<PersistentDataPreferencesEditor_> accountIsMale() {
            return booleanField("accountIsMale");
        }

        public StringPrefEditorField<PersistentDataPreferencesEditor_> accountPhoto() {
            return stringField("accountPhoto");
        }
    }
}
