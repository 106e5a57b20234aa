package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.live.titi.R;

/**
 * The dark "loading" box shown while a request runs.
 */
public class BlackloadingDialog extends Dialog {

    public BlackloadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_loading);
        // Back and outside taps do not close it; whoever shows it must dismiss it.
        setCancelable(false);
    }
}
