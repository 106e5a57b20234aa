package org.lasque.tusdk.core.utils;

import android.graphics.Rect;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

/**
 * Stand-in for the TuSDK core class RectHelper, which can't be had: fitting a ratio into a rect,
 * and finding a rect of an upright image again in the image before it was turned.
 */
public class RectHelper {
    /** The largest rect of the ratio of aspect, centred in bounds. */
    public static Rect makeRectWithAspectRatioInsideRect(TuSdkSize aspect, Rect bounds) {
        float scale = Math.min((float) bounds.width() / aspect.width, (float) bounds.height() / aspect.height);
        int width = Math.round(aspect.width * scale);
        int height = Math.round(aspect.height * scale);
        int left = bounds.left + (bounds.width() - width) / 2;
        int top = bounds.top + (bounds.height() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The rect that rect (in the upright image, of size upright) covers in the image that
     * orientation turns upright.
     */
    public static Rect rotationWithRotation(Rect rect, TuSdkSize upright, ImageOrientation orientation) {
        int w = upright.width;
        int h = upright.height;
        Rect r;
        switch (orientation.getDegree()) {
            case 90:
                r = new Rect(rect.top, w - rect.right, rect.bottom, w - rect.left);
                break;
            case 180:
                r = new Rect(w - rect.right, h - rect.bottom, w - rect.left, h - rect.top);
                break;
            case 270:
                r = new Rect(h - rect.bottom, rect.left, h - rect.top, rect.right);
                break;
            default:
                r = new Rect(rect);
                break;
        }
        if (orientation.isMirrored()) {
            int sourceWidth = orientation.isTransposed() ? h : w;
            r.set(sourceWidth - r.right, r.top, sourceWidth - r.left, r.bottom);
        }
        return r;
    }
}
