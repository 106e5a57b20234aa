package org.lasque.tusdk.core.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TuSDK core class ThreadHelper, which can't be had: runs work on the main thread
 * (now, later, or not after all) or on a new thread of its own.
 */
public class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static void runThread(Runnable r) {
        new Thread(r, "TuSdkThread").start();
    }
}
