package com.live.titi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A small popup built with PopupWindowBuilder: a given view, at a given size, shown under (or,
 * with a negative offset, over) an anchor.
 */
public class CustomPopWindow {

    /**
     * The window the builder set up; this class only shows, measures and closes it.
     */
    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // With yOff = -(anchor height + getHeight()) the popup sits right above the anchor.
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * The width given to size(), in px.
     */
    public int getWidth() {
        // MATCH_PARENT or WRAP_CONTENT come back as those negative constants, not pixels.
        return popupWindow.getWidth();
    }

    /**
     * The height given to size(), in px.
     */
    public int getHeight() {
        return popupWindow.getHeight();
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {

        private final PopupWindow popupWindow;

        public PopupWindowBuilder(Context context) {
            // One window per builder: create() wraps this same window, so two create() calls share
            // it.
            popupWindow = new PopupWindow(context);
            // A see-through background: only the given view shows.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        public PopupWindowBuilder setView(View view) {
            popupWindow.setContentView(view);
            return this;
        }

        /**
         * True lets the popup take key events, such as back.
         */
        public PopupWindowBuilder setFocusable(boolean focusable) {
            popupWindow.setFocusable(focusable);
            return this;
        }

        /**
         * True: a touch outside the popup closes it.
         */
        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            popupWindow.setOutsideTouchable(outsideTouchable);
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            return this;
        }

        /**
         * The settings made so far are already on the window; nothing is copied here.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(popupWindow);
        }
    }
}
