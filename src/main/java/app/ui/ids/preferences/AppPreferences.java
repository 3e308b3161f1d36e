/*
 * Process-wide access to one private SharedPreferences file named by KEY_APP_PRE, with typed
 * getters and setters. init must run with a Context before getInstance, which otherwise throws an
 * uninitialized-property exception. Writes use apply, so the in-memory values change at once and
 * the disk write happens in the background. Every null key, and every null string value or
 * default, is rejected with a Kotlin runtime check.
 */
package app.ui.ids.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AppPreferences {

    /**
     * Set by init; a later init replaces it with a new wrapper over the same file.
     */
    public static AppPreferences instance;

    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences(KEY_APP_PRE, Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(preferences, "context.getSharedPreferences(KEY_APP_PRE, 0)");
        this.preferences = preferences;
    }

    public final void putBoolean(String key, boolean value) {
        if (key != null) {
            preferences.edit().putBoolean(key, value).apply();
        } else {
            Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        }
    }

    public final void putInt(String key, int value) {
        if (key != null) {
            preferences.edit().putInt(key, value).apply();
        } else {
            Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        }
    }

    /**
     * Both key and value must be non-null, so this setter cannot be used to clear a key.
     */
    public final void putString(String key, String value) {
        if (key == null) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        } else if (value != null) {
            preferences.edit().putString(key, value).apply();
        } else {
            Intrinsics.checkParameterIsNotNull(value, "value");
            throw null;
        }
    }

    /**
     * Returns the wrapper made by init, or throws if init has not run yet.
     */
    public static final AppPreferences getInstance() {

        AppPreferences appPreferences = instance;
        if (appPreferences != null) {

            return appPreferences;
        }

        Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
        throw null;


    }

    public static final void init(Context context) {

        if (context != null) {
            instance = new AppPreferences(context);
        } else {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
    }

    /**
     * Returns defaultValue when the key is absent; SharedPreferences throws ClassCastException if
     * the key holds a non-int value.
     */
    public final int getInt(String key, int defaultValue) {
        if (key != null) {
            return preferences.getInt(key, defaultValue);
        }
        Intrinsics.checkParameterIsNotNull(key, "key");
        throw null;
    }

    /**
     * The default must be non-null, so the string returned for a missing key is never null.
     */
    public final String getString(String key, String defaultValue) {
        if (key == null) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        } else if (defaultValue != null) {
            return preferences.getString(key, defaultValue);
        } else {
            Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
            throw null;
        }
    }

    public final boolean getBoolean(String key, boolean defaultValue) {

        if (key != null) {
            return preferences.getBoolean(key, defaultValue);
        } else {
            Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        }
    }

    private static final String KEY_APP_PRE = "app_pref";

}
