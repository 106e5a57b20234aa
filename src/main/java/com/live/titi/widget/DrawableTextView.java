/*
 * A TextView that shows one compound drawable on a chosen side. The drawable is drawn at a
 * configured width and height instead of its own size. The constructor reads the drawable, the
 * side and the size from styled attributes and applies them through
 * setCompoundDrawablesWithIntrinsicBounds.
 */
package com.live.titi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.live.titi.R;

/**
 * 带图片的文本
 */

public class DrawableTextView extends AppCompatTextView {
    public static final int LEFT = 1;//左
    public static final int TOP = 2;//顶部
    public static final int RIGHT = 3;//右
    public static final int BOTTOM = 4;//底部
    /**
     * Drawable size in pixels. Each defaults to 20sp when no attribute is given.
     */
    private int drawableWidth;
    private int drawableHeight;
    /**
     * One of LEFT, TOP, RIGHT or BOTTOM. Other values leave the compound drawables as they are.
     */
    private int drawablePosition;
    private Bitmap mBitmap;
    private Drawable src;


    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their index in the DrawableTextView styleable array: 2 is the
        // drawable, 1 the position, 3 the width and 0 the height.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView, defStyleAttr, 0);

        src = typedArray.getDrawable(2);
        mBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(2, 0));
        // The default of 1 puts the drawable on the left.
        drawablePosition = typedArray.getInt(1, 1);
        // The default is 20sp converted to pixels with the display's scaled density and then
        // truncated. Example: with a scaled density of 2.0 it gives 40 px.
        drawableWidth = typedArray.getDimensionPixelSize(
                3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        drawableHeight = typedArray.getDimensionPixelSize(
                0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        // All values have been copied into fields first, so the array can be recycled before they
        // are used.
        typedArray.recycle();
        // Called only when the attributes supply a drawable; otherwise no drawable is set.
        if (src != null) {
            setCompoundDrawablesWithIntrinsicBounds(src, drawablePosition);
        }
    }

    /**
     * Sizes the drawable to drawableWidth by drawableHeight and replaces all four compound
     * drawables, so any drawable on the other sides is removed. The drawable must not be null for
     * positions 1 to 4.
     */
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable drawable, int abs) {
        switch (abs) {
            case LEFT:
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                setCompoundDrawables(drawable, null, null, null);
                break;
            case TOP:
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                setCompoundDrawables(null, drawable, null, null);
                break;
            case RIGHT:
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                setCompoundDrawables(null, null, drawable, null);
                break;
            case BOTTOM:
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                break;
        }
    }
}
