/*
 * Base for bottom-anchored picker dialogs: a subclass supplies a layout id and wires its views in
 * initView, which onCreate calls after inflating that layout, stretching the window to full width
 * and pinning it to the bottom. Showing slides the content up from below over 500 ms. Dismissing
 * slides it back down and closes the dialog only once that animation ends, so subclasses should
 * close through dismiss to get the animation.
 */
package com.live.titi.widget.dialog.wheel.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.live.titi.R;

public abstract class BasePicker extends Dialog{

    protected Context mContext;
    protected View mContentView;
    private Animation mShowAnim,mHideAnim;

    protected abstract void initView();
    protected abstract int getContentViewId();

    public BasePicker(Context context) {
        super(context, R.style.picker);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The context is cast to Activity to reach its inflater, so the picker must be built with
        // an Activity context or onCreate throws ClassCastException.
        mContentView = ((Activity) mContext).getLayoutInflater().inflate(getContentViewId(), null);
        setContentView(mContentView);
        // Width fills the screen and height wraps the inflated layout, so the sheet is only as
        // tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    public void show(){
        // super.show() runs first because on the first show it triggers onCreate, which inflates
        // mContentView; starting the animation before that would use a null view.
        super.show();
        if (mShowAnim==null){
            createShowAnim();
        }
        mContentView.startAnimation(mShowAnim);
    }

    @Override
    public void dismiss() {
        if (mHideAnim==null){
            createHideAnim();
        }
        // The listener is attached again on every call, and the real Dialog dismiss runs only in
        // onAnimationEnd, so the dialog stays open during the 500 ms slide.
        mHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BasePicker.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(mHideAnim);
    }

    private void createShowAnim(){
        // Offsets are fractions of the view's own size: Y goes from 1 (one full height below its
        // place) to 0, so the content slides up into view.
        mShowAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAnim.setDuration(500);
    }
    private void createHideAnim(){
        // Y goes from 0 to 1, moving the content one full height down and out of sight before the
        // dialog closes.
        mHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        mHideAnim.setDuration(500);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //菜单键
        if (keyCode == KeyEvent.KEYCODE_MENU){
            // The menu key also closes with the animation, and the event still goes on to the
            // default handling.
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
