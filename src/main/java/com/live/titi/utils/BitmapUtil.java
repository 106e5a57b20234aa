package com.live.titi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /**
     * Decodes the image file, read at the largest power-of-two reduction that still covers
     * maxWidth x maxHeight, so a large photo is not read whole; null if it is no image.
     */
    public static Bitmap getBitmapFromFile(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // E.g. 4000x3000 into 1000x750 gives a sample of 4, read as 1000x750. A non-image leaves
        // the size at -1, so the sample stays 1.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
