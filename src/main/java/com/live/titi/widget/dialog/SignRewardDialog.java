/*
 * Shows the reward just claimed, plays a one-shot animation and closes itself about two seconds
 * after it appears.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.widget.DrawableTextView;

public class SignRewardDialog extends Dialog {

    @Bind(R.id.tv_reward)
    DrawableTextView tvReward;

    @Bind(R.id.iv_sign_anim)
    ImageView ivSignAnim;

    @Bind(R.id.tv_cjjh)
    TextView tvCjjh;

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // The automatic close runs 2000 ms after the dialog's window is attached, and is dropped when
    // that window is detached.
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };



    /**
     * money and cjjh are shown as given, and a cjjh of 0 hides the ticket label entirely. The
     * image's drawable must be an AnimationDrawable or the cast throws ClassCastException; it
     * plays once and stops on its last frame.
     */
    public SignRewardDialog(@NonNull Context context, int money, int cjjh) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_sign_reward);
        ButterKnife.bind(this);
        tvReward.setText("× " + money);
        tvCjjh.setText("抽奖机会 ×" + cjjh);
        tvCjjh.setVisibility(cjjh > 0 ? View.VISIBLE : View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivSignAnim.getDrawable();
        animationDrawable.setOneShot(true);
        animationDrawable.start();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(dismissTask, 2000);
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacks(dismissTask);
        super.onDetachedFromWindow();
    }

    /**
     * Adds nothing to Dialog.dismiss; the delayed task and any caller close the dialog the same
     * way.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
