/*
 * A ScrollView that reports every scroll-offset change to one optional listener. It also takes a
 * touch gesture away from its children once the finger has moved vertically past the system touch
 * slop. The press position is recorded on down and compared on each move, before the children see
 * the event.
 */
package com.live.titi.widget.dialog.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 可以在onScrollChanged方法中监听滑动状态的ScrollView
 *
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Pixel distance, scaled for screen density, that a finger must travel before the movement
     * counts as a scroll.
     */
    private int mTouchSlop;

    private ScrollViewListener scrollViewListener = null;

    private int downX;
    private int downY;

    public ObservableScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                //左右滑动不拦截
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 监听滑动
     *
     */
    public static interface ScrollViewListener {

        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
