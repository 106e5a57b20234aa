package com.live.titi.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A balance label that counts from one number to another: setNum gives both ends, run() starts
 * the count, which ends showing the second number as plain digits.
 */
public class RiseNumberTextView extends AppCompatTextView {

    private long from;
    private long to;
    private long duration = 1000;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNum(long from, long to) {
        this.from = from;
        this.to = to;
    }

    /**
     * The length of the count in ms; 1000 until set.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Starts counting; a count still running is stopped first.
     */
    public void run() {
        if (animator != null) {
            // Cancelled first so the old count stops writing to the text.
            animator.cancel();
        }
        // Copied at start, so setNum during a count changes only the next run.
        final long start = from;
        // Example: from 100 to 350, halfway gives 225. The product is done in double so large
        // amounts keep their digits.
        final long span = to - from;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        // The cast truncates, so the text reaches to exactly only at fraction 1. The default
        // interpolator slows the count at both ends.
        animator.addUpdateListener(a -> setText(String.valueOf(start + (long) (span * (double) a.getAnimatedFraction()))));
        animator.start();
    }
}
