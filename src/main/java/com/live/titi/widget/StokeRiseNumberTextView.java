package com.live.titi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slot machine's win amount: a RiseNumberTextView (setNum, setDuration, run) whose digits are
 * drawn outlined in the art; here they are drawn plainly.
 */
public class StokeRiseNumberTextView extends RiseNumberTextView {

    /**
     * Only the constructor; the counting comes entirely from RiseNumberTextView.
     */
    public StokeRiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
