/*
 * Plays win effects in a fragment driven by Msg_LBWin events. onCreateView inflates the layout,
 * binds the views and subscribes, and onEventRunEnd reacts to each event. A win flagged as jackpot
 * or big win runs a one-time frame animation on ivWin, and any win starts a looping drawable
 * animation on ivSd. A non-win event stops both. The current frameAnimation and animationDrawable
 * are kept in fields so that later events and onDestroyView can stop them.
 */
package com.live.titi.ui.live.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.global.GiftAnmManager;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.widget.FrameAnimation;
import com.live.titi.widget.ResizableImageView;

public class LabaTXFragment extends AppFragment {

    @Bind(R.id.iv_win)
    ResizableImageView ivWin;
    /**
     * Frame animation of the latest win. Each win event replaces it, and it is null after a win
     * that has neither the jackpot flag nor the big-win flag.
     */
    FrameAnimation frameAnimation;
    @Bind(R.id.iv_sd)
    ImageView ivSd;
    /**
     * Drawable read from ivSd after anim_lb_sd is set. It is kept so that a non-win event or
     * onDestroyView can stop it.
     */
    private AnimationDrawable animationDrawable;
    GiftAnmManager giftAnmManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_laba_texiao, container, false);
        ButterKnife.bind(this, v);

        // Created with each view. It supplies the frame resources, looked up by name, for the
        // jackpot and big-win animations.
        giftAnmManager = new GiftAnmManager(getActivity());
        addEventListener(TvEventCode.Msg_LBWin);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing first means no further win event reaches the views that ButterKnife.unbind
        // sets to null at the end.
        removeEventListener(TvEventCode.Msg_LBWin);
        if (animationDrawable != null){
            if (animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }
        if (frameAnimation != null) {
            frameAnimation.release();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_LBWin) {
            // The event carries three Boolean flags in this order: any win, big win, jackpot.
            // Unboxing throws if a parameter is missing or null.
            boolean bitWin = (Boolean) event.getParamAtIndex(0);
            boolean bigWin = (Boolean) event.getParamAtIndex(1);
            boolean jackPotWin = (Boolean) event.getParamAtIndex(2);
            if (bitWin) {
                // The previous frame animation is released before a new one is built, so two
                // animations never drive ivWin at once.
                if (frameAnimation != null){
                    frameAnimation.release();
                    frameAnimation = null;
                }
                // Jackpot takes precedence over big win. Flags (true, true, true) choose the
                // jackpot frames at 180, and (true, true, false) choose bigWin at 120. With
                // neither flag, no frame animation runs, but the ivSd loop still starts.
                if (jackPotWin){
                    frameAnimation = new FrameAnimation(ivWin, giftAnmManager.getGiftAnimRes("jackpot"), 180, false);
                }else if (bigWin){
                    frameAnimation = new FrameAnimation(ivWin, giftAnmManager.getGiftAnimRes("bigWin"), 120, false);
                }
                if (frameAnimation != null) frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        // Clears ivWin when the one-shot animation ends, so its last frame does
                        // not stay on screen.
                        ivWin.setImageResource(0);
                    }

                    @Override
                    public void onAnimationRepeat() {

                    }
                });

                ivSd.setImageResource(R.drawable.anim_lb_sd);
                animationDrawable = (AnimationDrawable) ivSd.getDrawable();
                // Looping is forced whatever the drawable resource declares, so it runs until a
                // non-win event or onDestroyView stops it.
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            } else {
                // On a non-win event, only an animation that is still showing is released, and the
                // field keeps its reference.
                if (frameAnimation != null && frameAnimation.isShowing()){
                    frameAnimation.release();
                }
                if (animationDrawable != null){
                    // ivSd is cleared only when the drawable was running. A drawable that was
                    // already stopped leaves its current frame in place.
                    if (animationDrawable.isRunning()){
                        animationDrawable.stop();
                        ivSd.setImageResource(0);
                    }
                }

            }
        }
    }


}
