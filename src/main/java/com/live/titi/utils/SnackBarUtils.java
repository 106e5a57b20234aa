package com.live.titi.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;
import com.live.titi.R;

/**
 * A short bar at the bottom of an activity's screen; danger() shows it on red.
 */
public class SnackBarUtils {

    private final Snackbar snackbar;

    private SnackBarUtils(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * context must be an Activity.
     */
    public static SnackBarUtils makeShort(Context context, String text) {
        // The activity's content view is the parent. A context that is not an Activity throws
        // ClassCastException.
        return new SnackBarUtils(Snackbar.make(((Activity) context).findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT));
    }

    public void danger() {
        // The colour is set before show(), so the bar never appears in its default colour.
        snackbar.getView().setBackgroundColor(snackbar.getContext().getResources().getColor(R.color.theme_color_red));
        snackbar.show();
    }
}
