package com.live.titi.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smooth scroll to a position takes speed / density ms a
 * pixel (the larger the speed, the slower): the slot machines' reels.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private final float speed;

    public ScrollSpeedLinearLayoutManger(Context context, float speed) {
        super(context);
        this.speed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example: speed 3 at density 3 is 1 ms a pixel, so 600 px takes about 600 ms.
                return speed / displayMetrics.density;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
