package org.lasque.tusdk.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

/**
 * Stand-in for the TuSDK core class TuSdkResult, which can't be had: what a shot gives, the JPEG
 * bytes or the bitmap made from them, with the crop, scale and orientation that apply.
 */
public class TuSdkResult {
    public Bitmap image;
    public byte[] imageData;
    public ImageOrientation imageOrientation;
    public TuSdkSize outputSize;
    public Rect outputRect;
    public float outputScale;
}
