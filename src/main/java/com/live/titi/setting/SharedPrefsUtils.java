/*
 * Opens the private preferences file named by PREFS_NAME, which the settings entries share, and
 * clears that file or removes one entry's key. Both writes use apply: they reach memory at once
 * and disk later.
 */
package com.live.titi.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file.
 */
public class SharedPrefsUtils {

    private static final String PREFS_NAME = "settings";

    public interface Entry<T> {
        String getKey();

        T getDefaultValue();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    public static void remove(Entry<?> entry, Context context) {
        getPreferences(context).edit().remove(entry.getKey()).apply();
    }
}
