package com.live.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the live SDK's SopCastLog (camera and RTMP push, a device which can't be had
 * here): the SDK's debug log, written to Logcat while it is open.
 */
public class SopCastLog {

    private static boolean open;

    public static void isOpen(boolean isOpen) {
        open = isOpen;
    }

    public static void d(String tag, String msg) {
        if (open) Log.d(tag, msg);
    }
}
