package com.live.titi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The combo count of a gift row ("×3"): each new count pops in, from large back to its size.
 */
public class NumberTextView extends AppCompatTextView {

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNum(String num) {
        setText(num);
        // From 1.6 times size back to normal, about the centre, in 300 ms. Every call restarts the
        // pop, even for the same number.
        ScaleAnimation pop = new ScaleAnimation(1.6f, 1f, 1.6f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(300);
        startAnimation(pop);
    }
}
