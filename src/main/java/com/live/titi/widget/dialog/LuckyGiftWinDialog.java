/*
 * Shows a full-screen, transparent popup with the lucky-gift win count, and the popup closes
 * itself after three seconds. newInstance stores the count in the fragment arguments, and onCreate
 * sets a cancelable, frameless style. onCreateView inflates and binds the layout, sizes the
 * window, fills in the count and schedules the auto-dismiss. onDismiss cancels that scheduled
 * close and unbinds the views.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.core.event.AndroidEventManager;

public class LuckyGiftWinDialog extends DialogFragment {

    int wincount;

    private Handler handler;
    @Bind(R.id.tv_reward)
    TextView tvWinBird;
    AndroidEventManager manager;

    /**
     * Passing the count through arguments lets onCreateView read it back, including after the
     * framework recreates the fragment.
     */
    public static LuckyGiftWinDialog newInstance(int wincount) {
        LuckyGiftWinDialog dialog = new LuckyGiftWinDialog();
        Bundle arg = new Bundle();
        arg.putInt("wincount", wincount);
        dialog.setArguments(arg);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle is called here, before the dialog is created, so that it takes effect.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Passing attachToRoot as false uses the content view only for layout parameters; the view
        // is returned for the fragment to attach.
        View view = inflater.inflate(R.layout.dialog_luckygify_win, (ViewGroup) window.findViewById(android.R.id.content), false);
        ButterKnife.bind(this, view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // This gravity replaces the CENTER set above, since setGravity writes the same attributes.
        // The MATCH_PARENT size makes the window span the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setAttributes(params);
        wincount = getArguments().getInt("wincount");
        // For example, a count of 5 displays as ×5.
        tvWinBird.setText("×" + wincount);
        handler = new Handler();
        // Auto-dismiss after 3000 ms, allowing state loss: the host may have saved its state by
        // then. The callback is cancelled in onDismiss so it cannot fire on a closed dialog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, 3000);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passing null removes every pending callback on this handler, including the auto-dismiss,
        // before the views are unbound.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
