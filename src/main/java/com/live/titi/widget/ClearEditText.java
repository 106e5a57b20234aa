package com.live.titi.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.live.titi.utils.DisplayUtil;

/**
 * An EditText with a clear button at its right end, shown while it has focus and text; a tap on
 * the button empties it. Its other compound drawables are kept.
 */
public class ClearEditText extends EditText {

    private Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setCompoundDrawables draws with the drawable's own bounds, so without these the button
        // would not show.
        clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setBounds(0, 0, DisplayUtil.dp2px(20), DisplayUtil.dp2px(20));
        showClear();
    }

    private void showClear() {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], hasFocus() && length() > 0 ? clear : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called while the EditText is being built, before the button exists.
        if (clear != null) {
            showClear();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus loss hides the button, focus gain shows it again if there is text.
        showClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lifting finger counts, and only while the button shows. The hit zone runs from
        // the button's left edge to the view's right edge, padding included.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // Emptying the text calls onTextChanged, which hides the button.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
