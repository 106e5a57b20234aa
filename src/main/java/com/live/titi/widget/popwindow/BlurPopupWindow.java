package com.live.titi.widget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A full-screen popup over a blurred, dimmed picture of the activity that opens it. Each show()
 * builds its root anew: onCreatView gives the root that picture, and subclasses add their content
 * after it; the views registered with setClickableItems send their clicks to onClick. Back closes
 * it.
 */
public class BlurPopupWindow extends Dialog implements View.OnClickListener {

    /** How far the activity's picture is shrunk: stretched back over the screen, it is blurred. */
    private static final int BLUR_SCALE = 8;

    private final Activity activity;

    public BlurPopupWindow(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    @Override
    public void show() {
        // A new root each show, so the screen picture is taken again every time.
        FrameLayout root = new FrameLayout(getContext());
        // Subclasses overriding onCreatView call it first, then add their content over the
        // background.
        onCreatView(root);
        setContentView(root);
        super.show();
        // Set after show so the root starts invisible and fades in over 300 ms.
        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(300).withStartAction(this::onShowAnimStart).start();
    }

    /**
     * Gives the root the activity as it is now, shrunk and stretched back (blurred) under a dark
     * veil.
     */
    public void onCreatView(FrameLayout root) {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a width or height of 0 makes createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // A 1080×1920 screen shrinks to 135×240; max keeps each side at least 1 px.
        BitmapDrawable blurred = new BitmapDrawable(getContext().getResources(), Bitmap.createScaledBitmap(shot,
                Math.max(1, shot.getWidth() / BLUR_SCALE), Math.max(1, shot.getHeight() / BLUR_SCALE), true));
        blurred.setFilterBitmap(true);
        // 0x99 alpha is 153/255, about 60 % black over the blurred picture.
        root.setBackground(new LayerDrawable(new Drawable[]{blurred, new ColorDrawable(0x99000000)}));
    }

    /** Called as the popup starts to fade in. */
    public void onShowAnimStart() {
    }

    /** The item's clicks go to onClick; a null item (a view never looked up) registers nothing. */
    public void setClickableItems(View item) {
        if (item != null) {
            item.setOnClickListener(this);
        }
    }

    /** A click on a registered item: subclasses act on it. */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // The boolean is dropped; subclasses change what back does by overriding onBackpressed.
        onBackpressed();
    }

    /** Back while the popup shows: it closes; true, as the key is used. */
    public boolean onBackpressed() {
        dismiss();
        return true;
    }
}
