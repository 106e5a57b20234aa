/*
 * Turns a vertical drag on its first child into a refresh or load-more request.
 * onInterceptTouchEvent takes over a gesture once the drag passes the touch slop while the child
 * cannot scroll further that way. onTouchEvent then fires the request at finger up if the drag
 * reached threshold. The refreshing and loadingMore flags block new pulls until the caller clears
 * them with setRefreshing(false) or setLoadingMore(false), which also hides the matching progress
 * bar.
 */
package com.live.titi.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds one scrolling child: pulling down at its top refreshes, pulling up at its bottom loads more.
 */
public class SwipeTopBottomLayout extends FrameLayout {

    private final int touchSlop;
    /**
     * Distance needed at finger up to fire a request: 64dp in pixels, so 128px at density 2; it
     * also sizes the progress bars.
     */
    private final int threshold;
    private final ProgressBar topProgress;
    private final ProgressBar bottomProgress;
    private float downY;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnTabShowListenner onTabShowListenner;

    public SwipeTopBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        // threshold must be set before this line, because newProgress sizes each bar from it.
        topProgress = newProgress(Gravity.TOP);
        bottomProgress = newProgress(Gravity.BOTTOM);
    }

    private ProgressBar newProgress(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        // Each bar is threshold/2 square and centred horizontally on its edge, so 64px at density
        // 2.
        bar.setLayoutParams(new LayoutParams(threshold / 2, threshold / 2, gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the scrolling child, so that child stays at index 0 and the bars draw over it.
        addView(topProgress);
        addView(bottomProgress);
    }

    /**
     * 1 for a pull down at the top, -1 for a pull up at the bottom, 0 when the drag is not a pull.
     */
    private int pullDirection(float dy) {
        // A request in progress blocks both directions, so a second pull cannot start until the
        // caller resets the flag.
        if (refreshing || loadingMore || Math.abs(dy) < touchSlop) {
            return 0;
        }
        // getChildAt(0) is the scrolling child; canScrollVertically(-1) returning false means it
        // is already at its top.
        if (dy > 0 && refreshEnabled && !getChildAt(0).canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && loadMoreEnabled && !getChildAt(0).canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Only moves are taken over. Down is let through, so the child keeps its taps and its own
        // scrolling until a pull is recognised; dy is positive when the finger moved down.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // downY is recorded in onInterceptTouchEvent, which sees each gesture's ACTION_DOWN before
        // this method.
        float dy = ev.getY() - downY;
        // At density 2, a 100px pull passes the slop but not 128px, so nothing fires and the pull
        // is dropped; a 150px pull triggers.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= threshold) {
            int direction = pullDirection(dy);
            if (direction > 0) {
                // The flag is set before the listeners run, so a listener that finishes at once
                // and calls setRefreshing(false) leaves the bar hidden.
                setRefreshing(true);
                if (onTabShowListenner != null) {
                    onTabShowListenner.tabShowOrNot();
                }
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            } else if (direction < 0) {
                setLoadingMore(true);
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        }
        // Consuming every event keeps the rest of the gesture here, away from the child.
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setTabShowListenner(OnTabShowListenner listenner) {
        onTabShowListenner = listenner;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Calling this directly shows or hides the top bar without a pull, and no listener is told.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        topProgress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        // While true, pulls in both directions are blocked, as pullDirection checks this flag too.
        bottomProgress.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Told when a pull-down refresh starts.
     */
    public interface OnTabShowListenner {
        void tabShowOrNot();
    }
}
