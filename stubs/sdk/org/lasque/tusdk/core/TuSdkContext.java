package org.lasque.tusdk.core;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the TuSDK core class TuSdkContext, which can't be had: the SDK's hold on the app's
 * context, here the process's application.
 */
public class TuSdkContext {
    public static Context context() {
        return ActivityThread.currentApplication();
    }
}
