package com.live.titi.utils;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;

/**
 * Short toasts, and the failure text of an event.
 */
public class ToastUtil {

    public static void show(String msg) {
        // The application context, so a toast never holds on to an Activity.
        Toast.makeText(Application.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        show(Application.getContext().getString(resId));
    }

    /**
     * Shows the server's message of a failed event, or defaultMsg when it has none.
     */
    public static void showError(Event event, String defaultMsg) {
        Exception e = event.getFailException();
        // Only a FailException's message counts as the server's; other exceptions and null fall
        // back to defaultMsg.
        show(e instanceof FailException && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : defaultMsg);
    }
}
