/*
 * A styled dialog showing a fixed layout, closed through its close button.
 */
package com.live.titi.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;

public class HdczDesDialog extends Dialog {

    public HdczDesDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_hdcz_des);
        // Binding must follow setContentView, since the dialog is both target and view source.
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
    }
}
