package org.lasque.tusdk.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;

/**
 * Stand-in for the TuSDK core class ContextUtils, which can't be had: the screen's rotation and
 * size.
 */
public class ContextUtils {
    public static InterfaceOrientation getInterfaceRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return InterfaceOrientation.getWithDegrees(wm.getDefaultDisplay().getRotation() * 90);
    }

    public static TuSdkSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TuSdkSize.create(metrics.widthPixels, metrics.heightPixels);
    }
}
