package com.live.titi.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.live.titi.R;

/**
 * Rules of the slot machine (game type 4), shown from the room's help button;
 * its close button dismisses it.
 */
public class LabaDesDialog extends Dialog {

    public LabaDesDialog(@NonNull Context context) {
        // Same dialog theme as the other game rule dialogs.
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_laba_des);
        // The close button only dismisses. The dialog holds no game state.
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
    }
}
