package org.lasque.tusdk.core.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.RectHelper;

/**
 * Stand-in for the TuSDK core class BitmapHelper, which can't be had: decoding a shot, cropping,
 * scaling and turning it upright, and the ARGB_8888 copies the renderer takes.
 */
public class BitmapHelper {
    /** The bitmap in ARGB_8888 (a copy when it is in another config); null for none. */
    public static Bitmap checkImageConfig(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) return bitmap;
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Decodes JPEG (or other image) bytes; null when they are not an image. */
    public static Bitmap imageDecode(byte[] data, boolean mutable) {
        if (data == null || data.length == 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = mutable;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** The part rect of image, scaled by scale and turned upright by orientation. */
    public static Bitmap imgCorp(Bitmap image, Rect rect, float scale, ImageOrientation orientation) {
        if (image == null || rect == null || scale <= 0) return null;
        Rect crop = new Rect(rect);
        if (!crop.intersect(0, 0, image.getWidth(), image.getHeight())) return null;
        return transform(image, crop, scale, scale, orientation);
    }

    /**
     * The centre of image at the ratio of size, scaled to size and turned upright by
     * orientation; recycle frees image once it is used.
     */
    public static Bitmap imgCorp(Bitmap image, TuSdkSize size, ImageOrientation orientation, boolean recycle) {
        if (image == null || size == null || size.width < 1 || size.height < 1) return null;
        Rect crop = RectHelper.makeRectWithAspectRatioInsideRect(size, new Rect(0, 0, image.getWidth(), image.getHeight()));
        Bitmap result = transform(image, crop, (float) size.width / crop.width(), (float) size.height / crop.height(), orientation);
        if (recycle && result != image) recycled(image);
        return result;
    }

    public static void recycled(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }

    private static Bitmap transform(Bitmap image, Rect crop, float sx, float sy, ImageOrientation orientation) {
        Matrix matrix = new Matrix();
        boolean mirrored = orientation != null && orientation.isMirrored();
        matrix.postScale(mirrored ? -sx : sx, sy);
        if (orientation != null) matrix.postRotate(orientation.getDegree());
        return Bitmap.createBitmap(image, crop.left, crop.top, crop.width(), crop.height(), matrix, true);
    }
}
