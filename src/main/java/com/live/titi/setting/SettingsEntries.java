/*
 * Five typed entries, one per preference type, take a key and a default through the SettingsEntry
 * constructor and turn getValue and putValue into the matching typed SharedPreferences getter and
 * editor put. Every read and write goes through SharedPrefsUtils.getPreferences, so all entries
 * share one file and one namespace of keys. Reads fall back on the entry's default when the key is
 * absent. Writes commit with apply. The value stored under a key must be read back by an entry of
 * the same type.
 */
package com.live.titi.setting;

import android.content.Context;

/**
 * The typed settings entries, each stored under its key in SharedPrefsUtils' preferences.
 */
public class SettingsEntries {

    public static class BooleanSettingsEntry extends SettingsEntry<Boolean> {
        public BooleanSettingsEntry(String key, Boolean defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public Boolean getValue(Context context) {
            // The default is unboxed for getBoolean, so a Boolean entry needs a non-null default.
            // If another type is already stored under this key, getBoolean throws
            // ClassCastException rather than returning the default.
            return SharedPrefsUtils.getPreferences(context).getBoolean(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, Boolean value) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a getValue right after this call already sees the new value. The
            // Boolean is unboxed, so null cannot be put.
            SharedPrefsUtils.getPreferences(context).edit().putBoolean(getKey(), value).apply();
        }
    }

    public static class FloatSettingsEntry extends SettingsEntry<Float> {
        public FloatSettingsEntry(String key, Float defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public Float getValue(Context context) {
            // As with the other boxed entries, the Float default must be non-null, and a key
            // stored as another type, even an int, throws ClassCastException here.
            return SharedPrefsUtils.getPreferences(context).getFloat(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, Float value) {
            SharedPrefsUtils.getPreferences(context).edit().putFloat(getKey(), value).apply();
        }
    }

    public static class IntegerSettingsEntry extends SettingsEntry<Integer> {
        public IntegerSettingsEntry(String key, Integer defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public Integer getValue(Context context) {
            // An int stored under this key is read back as is. A long or float under the same key
            // throws ClassCastException instead of being converted.
            return SharedPrefsUtils.getPreferences(context).getInt(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, Integer value) {
            SharedPrefsUtils.getPreferences(context).edit().putInt(getKey(), value).apply();
        }
    }

    public static class LongSettingsEntry extends SettingsEntry<Long> {
        public LongSettingsEntry(String key, Long defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public Long getValue(Context context) {
            // getLong does not widen a stored int: a key once written by an IntegerSettingsEntry
            // must not be read through a LongSettingsEntry.
            return SharedPrefsUtils.getPreferences(context).getLong(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, Long value) {
            SharedPrefsUtils.getPreferences(context).edit().putLong(getKey(), value).apply();
        }
    }

    public static class StringSettingsEntry extends SettingsEntry<String> {
        public StringSettingsEntry(String key, String defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public String getValue(Context context) {
            // Unlike the boxed entries, a null default is allowed here and is returned as is when
            // the key is absent.
            return SharedPrefsUtils.getPreferences(context).getString(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, String value) {
            // Putting null is the same as removing the key, so the next getValue returns the
            // default.
            SharedPrefsUtils.getPreferences(context).edit().putString(getKey(), value).apply();
        }
    }
}
