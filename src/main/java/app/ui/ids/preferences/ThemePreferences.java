/*
 * Holds one theme setting, a string under the key audio_theme_model_value with default "light",
 * kept in the context's default SharedPreferences rather than a named file. The inner classes are
 * non-static, so they reach the outer context on every access. PreferenceValue stores a key and a
 * default and fetches the default preferences. StringPreference adds a write through apply.
 */
package app.ui.ids.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;

public final class ThemePreferences {
    public final String prefix;
    public final StringPreference theme;
    public final Context context;


    public ThemePreferences(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else {
            this.context = context;
            new LinkedHashSet<>();
            this.prefix = "audio_";
            // The prefix and suffix join into "audio_theme_model_value".
            String key = prefix + "theme_model_value";
            this.theme = new StringPreference(key, "light");

        }
    }

    public final class StringPreference extends PreferenceValue<String> {
        public StringPreference(String key, String defaultValue) {
            super(key, defaultValue);
        }

        /**
         * Each write fetches the default preferences again; with SharedPreferences, putting a null
         * string removes the key.
         */
        public void setValue(String value) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Intrinsics.checkExpressionValueIsNotNull(preferences, "PreferenceManager.getDef…haredPreferences(context)");
            preferences.edit().putString(this.getKey(), value).apply();

        }
    }

    /**
     * Non-static, so each value is bound to the ThemePreferences that created it and uses its
     * context.
     */
    public abstract class PreferenceValue<T> implements SharedPreferences.OnSharedPreferenceChangeListener {

        public final String key;
        public final T defaultValue;

        public final SharedPreferences getPreferences() {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Intrinsics.checkExpressionValueIsNotNull(preferences, "PreferenceManager.getDef…haredPreferences(context)");
            return preferences;

        }

        /**
         * Only rejects null arguments and reacts to no change; the shown code never registers it
         * as a listener.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (sharedPreferences == null) {
                Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
                throw null;
            }
            if (key == null) {
                Intrinsics.checkParameterIsNotNull(key, "key");
                throw null;
            }
        }

        /**
         * The key must be non-null; the default may be null.
         */
        public PreferenceValue(String key, T defaultValue) {
            if (key != null) {

                this.key = key;
                this.defaultValue = defaultValue;

            } else {
                Intrinsics.checkParameterIsNotNull(key, "key");
                throw null;
            }

        }

        public final String getKey() {
            return key;
        }
    }
}
