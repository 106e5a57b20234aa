/*
 * A plain cancelable dialog in the dialog style that shows the pay table layout. A back press or
 * an outside tap closes it.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.live.titi.R;

public class PayTableDialog extends Dialog {
    public PayTableDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_paytable);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
