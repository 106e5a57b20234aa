package com.live.titi.utils;

import com.live.titi.Application;

/**
 * dp and sp to px on this device.
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10dp at density 1.5 gives 15px.
        return Math.round(dp * Application.getContext().getResources().getDisplayMetrics().density);
    }

    public static int sp2px(float sp) {
        return Math.round(sp * Application.getContext().getResources().getDisplayMetrics().scaledDensity);
    }
}
