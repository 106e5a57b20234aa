package com.live.titi.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose free side follows its picture's aspect ratio when the other side is fixed.
 */
public class RatioImageView extends AppCompatImageView {

    /**
     * One side should be fixed and the other wrap_content; with both fixed the ratio has nothing
     * to size.
     */
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView itself then sizes the side that is not EXACTLY from the drawable's ratio.
        setAdjustViewBounds(true);
    }
}
