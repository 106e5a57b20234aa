package com.live.titi.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.live.titi.R;

/**
 * Rules of the crystal miner (game type 11), shown from the room's help button;
 * its close button dismisses it.
 */
public class CrystalMinerDesDialog extends Dialog {

    public CrystalMinerDesDialog(@NonNull Context context) {
        // Built and wired here, so a new instance is ready to show().
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_crystal_miner_des);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
    }
}
