package com.live.titi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.live.titi.R;

/**
 * One line of the room chat, on a rounded see-through bubble: system notices in their own
 * colour, a guardian's lines with a gold edge; other colours come from the text's own spans.
 */
public class MTextView extends AppCompatTextView {

    private static final int SYSTEM_COLOR = 0xFF7CE3B6;

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(CharSequence text, boolean system) {
        setMText(text, system, false);
    }

    public void setMText(CharSequence text, boolean system, boolean guardian) {
        setText(text);
        // Set on every call, so a recycled row from a system line does not keep its colour.
        setTextColor(system ? SYSTEM_COLOR : Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        // A new drawable per call, so rows never share one mutable background.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(10 * density);
        // Black at alpha 0x4D, about 30% opaque.
        bubble.setColor(0x4D000000);
        if (guardian) {
            // A stroke of 1 dp, rounded to whole pixels: 2 px at density 1.5.
            bubble.setStroke(Math.round(density), getResources().getColor(R.color.gold));
        }
        setBackground(bubble);
    }
}
