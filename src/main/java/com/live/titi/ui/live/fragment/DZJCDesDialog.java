package com.live.titi.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.live.titi.R;

/**
 * Rules of the two-hand card game with five public cards (game type 5), shown from the room's
 * help button; its close button dismisses it.
 */
public class DZJCDesDialog extends Dialog {

    public DZJCDesDialog(@NonNull Context context) {
        // Built and wired here, so a new instance is ready to show().
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_dzjc_des);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
    }
}
