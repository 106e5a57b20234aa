package com.live.titi.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, when its height is not fixed by the layout, is as tall as its tallest page
 * (the gift panel's pages of gift grids).
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass makes the pages, so they can be measured below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A height fixed by the layout is kept as it is.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        // Pages get this pager's own height mode and size, so an AT_MOST limit also caps them.
        int childHeight = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getMode(heightMeasureSpec));
        int height = 0;
        // Only the pages the ViewPager has made are children, so only they count.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        // Pages of 300 and 420 px with 10 px padding top and bottom make the pager 440 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}
