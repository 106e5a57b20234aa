/*
 * Starts the given activity class from the current activity with a plain explicit Intent that has
 * no extras or flags.
 */
package com.live.titi.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Screen-to-screen navigation.
 */
public class ActivityUtil {

    public static void goNext(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }
}
