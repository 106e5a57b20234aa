package com.live.titi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.live.titi.widget.image.RatioImageView;

/**
 * An ImageView that keeps its drawable's aspect ratio (the side not fixed by the layout follows
 * the picture), the name the live-room layouts use for RatioImageView.
 */
public class ResizableImageView extends RatioImageView {

    /**
     * Adds nothing; layouts refer to it by this name, so a rename means changing them.
     */
    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
