package org.lasque.tusdk.core.utils.hardware;

import android.graphics.RectF;

/**
 * Stand-in for the TuSDK core class TuSdkFace, which can't be had: a face the camera found, its
 * bounds as fractions (0 to 1) of the upright preview.
 */
public class TuSdkFace {
    public RectF rect;
}
