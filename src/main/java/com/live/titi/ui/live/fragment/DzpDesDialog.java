package com.live.titi.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.live.titi.R;

/**
 * Rules of the wheel game (game type 7), shown from the room's help button;
 * its close button dismisses it.
 */
public class DzpDesDialog extends Dialog {

    public DzpDesDialog(@NonNull Context context) {
        // Uses the same R.style.dialog theme as the other game dialogs in this package.
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_dzp_des);
        // The close button is the only control this dialog wires, and it only dismisses.
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
    }
}
