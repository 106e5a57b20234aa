package org.lasque.tusdk.core.utils;

import android.util.Log;

/**
 * Stand-in for the TuSDK core class TLog, which can't be had: the SDK's log, formatted messages to
 * the Android log under the tag "TuSdk".
 */
public class TLog {
    private static final String TAG = "TuSdk";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void w(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void e(Throwable e, String format, Object... args) {
        Log.e(TAG, String.format(format, args), e);
    }
}
