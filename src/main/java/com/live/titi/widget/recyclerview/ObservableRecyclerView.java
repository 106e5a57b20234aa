/*
 * Reports scroll positions and gesture outcomes to one callbacks object. dispatchTouchEvent
 * records the gesture state: the offset at finger down, whether a finger is down, and whether the
 * next scroll is the gesture's first. onScrolled passes the current offset along with that state;
 * with no callbacks set, nothing is tracked.
 */
package com.live.titi.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that tells its callbacks where it scrolled to and how each gesture on it went.
 */
public class ObservableRecyclerView extends RecyclerView {

    private ObservableScrollViewCallbacks callbacks;
    private int downScrollY;
    private boolean firstScroll;
    private boolean dragging;

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (callbacks != null) {
            // The offset is the list's total scrolled distance from computeVerticalScrollOffset,
            // not dy. Clearing firstScroll after the first report makes later scrolls in the same
            // gesture report false.
            callbacks.onScrollChanged(computeVerticalScrollOffset(), firstScroll, dragging);
            firstScroll = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downScrollY = computeVerticalScrollOffset();
                    // Callbacks run before super dispatches the event, so onDownMotionEvent fires
                    // before the list reacts to the touch.
                    firstScroll = dragging = true;
                    callbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    int scrollY = computeVerticalScrollOffset();
                    // Compares the offset at lift with the one at touch: going from 200 to 350
                    // gives UP, to 120 gives DOWN, and staying at 200 gives STOP.
                    callbacks.onUpOrCancelMotionEvent(scrollY > downScrollY ? ScrollState.UP
                            : scrollY < downScrollY ? ScrollState.DOWN : ScrollState.STOP);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
