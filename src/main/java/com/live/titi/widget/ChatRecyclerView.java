package com.live.titi.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The room's chat list. The adapter only adds items, so notifyNewMessage() refreshes the list;
 * initAutoScroll() then brings the newest line into view, at once, or, while the user is
 * reading back (a drag within the last delay), once the delay has passed since the drag.
 */
public class ChatRecyclerView extends RecyclerView {

    /**
     * -1 means the user has not dragged yet, so scrolls happen at once.
     */
    private long lastDragTime = -1;
    private int target;
    private boolean smooth;
    private final Runnable scrollToTarget = new Runnable() {
        @Override
        public void run() {
            if (smooth) {
                smoothScrollToPosition(target);
            } else {
                scrollToPosition(target);
            }
        }
    };

    public ChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyNewMessage() {
        // The adapter must be set before messages arrive.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Scrolls to the last of count items, smoothly or not, waiting delayMs after the user's last
     * drag; a scroll still waiting is replaced.
     */
    public void initAutoScroll(int count, int delayMs, boolean smooth) {
        removeCallbacks(scrollToTarget);
        this.target = count - 1;
        this.smooth = smooth;
        // Example: drag at 10000 ms, delay 3000, now 11000, so wait 2000 ms.
        long wait = lastDragTime + delayMs - SystemClock.uptimeMillis();
        if (lastDragTime < 0 || wait <= 0) {
            scrollToTarget.run();
        } else {
            postDelayed(scrollToTarget, wait);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            // uptimeMillis, the same clock postDelayed uses, so wait above matches the delay.
            lastDragTime = SystemClock.uptimeMillis();
        }
    }
}
