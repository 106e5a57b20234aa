package com.live.titi.utils;

import android.os.SystemClock;

/**
 * Guards against a double tap.
 */
public class CommonUtils {

    /** Taps closer together than this (ms) are one tap. */
    private static final long GAP = 500;
    /**
     * Starts at -GAP so the very first tap passes even when uptime is under 500 ms.
     */
    private static long lastClickTime = -GAP;

    /**
     * Whether this tap came within GAP of the last one that was let through.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // A rejected tap does not move lastClickTime, so the window runs from the last accepted
        // tap.
        if (now >= lastClickTime && now - lastClickTime < GAP) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
