package com.live.titi.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that a swipe does not turn: its pages change only through setCurrentItem (the rank
 * page's tab strip), so a swipe goes to the page's own lists instead.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so every touch goes on to the page's views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unhandled touches go back to the parent rather than turning the page.
        return false;
    }
}
