/*
 * A dialog in R.style.dialog showing dialog_zysz_des, whose close button dismisses it.
 */
package com.live.titi.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;

public class ZyszDesDialog extends Dialog {

    public ZyszDesDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_zysz_des);
        // Binding runs after setContentView, so the close button exists to be found.
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
    }

}
