package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK's ImageObject (a share service, which can't be had here): the image
 * of a share, by path or as a bitmap.
 */
public class ImageObject {

    public String imagePath;
    private Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
