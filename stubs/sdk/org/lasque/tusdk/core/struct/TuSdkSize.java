package org.lasque.tusdk.core.struct;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

/**
 * Stand-in for the TuSDK core class TuSdkSize, which can't be had: a width and a height in pixels.
 */
public class TuSdkSize {
    /** The longest side {@link #limitSize()} lets through: a GL texture side any GPU takes. */
    public static final int MAX_SIDE = 4096;

    public int width;
    public int height;

    public static TuSdkSize create(int width, int height) {
        TuSdkSize size = new TuSdkSize();
        size.width = width;
        size.height = height;
        return size;
    }

    public static TuSdkSize create(Bitmap bitmap) {
        return bitmap == null ? null : create(bitmap.getWidth(), bitmap.getHeight());
    }

    /** Width over height, 0 for an empty size. */
    public float getRatioFloat() {
        return height == 0 ? 0 : (float) width / height;
    }

    public int maxSide() {
        return Math.max(width, height);
    }

    public TuSdkSize scale(float scale) {
        return create((int) (width * scale), (int) (height * scale));
    }

    /** Both sides rounded down to even numbers. */
    public TuSdkSize evenSize() {
        return create(width & ~1, height & ~1);
    }

    /** The same ratio, shrunk until the longest side is at most {@link #MAX_SIDE}. */
    public TuSdkSize limitSize() {
        return maxSide() <= MAX_SIDE ? create(width, height) : scale((float) MAX_SIDE / maxSide());
    }

    /** Sides swapped for a landscape interface orientation. */
    public TuSdkSize transforInterface(InterfaceOrientation orientation) {
        return orientation != null && orientation.isTransposed() ? create(height, width) : create(width, height);
    }

    /** Sides swapped for an image orientation turned by 90 or 270. */
    public TuSdkSize transforOrientation(ImageOrientation orientation) {
        return orientation != null && orientation.isTransposed() ? create(height, width) : create(width, height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
