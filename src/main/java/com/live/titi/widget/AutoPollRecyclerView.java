package com.live.titi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself on, a little every frame, once started: a ticker.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long FRAME = 16;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            scrollBy(2, 2);
            // Reposts itself every 16 ms, about 60 steps a second, until its callbacks are
            // removed.
            postDelayed(this, FRAME);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing first keeps repeated start() calls from running several loops at once, which
        // would speed the ticker up.
        removeCallbacks(poll);
        postDelayed(poll, FRAME);
    }
}
