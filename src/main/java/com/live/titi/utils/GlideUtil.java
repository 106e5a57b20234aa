package com.live.titi.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads server images into views with Glide; a name without http is taken as relative to the CDN.
 */
public class GlideUtil {

    private static String fullUrl(String url) {
        return url == null || url.startsWith("http") ? url : "https://cdn.example/" + url;
    }

    /**
     * A null or empty url leaves the view as it is.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(fullUrl(url)).into(imageView);
        }
    }

    /**
     * The placeholder shows while loading and when the url is null or fails.
     */
    public static void loadImage(ImageView imageView, String url, int placeholder) {
        // Unlike the two-argument form, a null or empty url still goes to Glide, so the
        // placeholder replaces the old image.
        Glide.with(imageView.getContext()).load(fullUrl(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Like loadImage(ImageView, String, int) but keeps the whole picture (fitCenter, not centerCrop).
     */
    public static void loadImageNoCrop(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView.getContext()).load(fullUrl(url)).fitCenter().placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * No cross-fade, which round avatar views cannot draw.
     */
    public static void loadNormalAvatar(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(fullUrl(url)).dontAnimate().into(imageView);
        }
    }

    public static void loadNormalAvatar(ImageView imageView, String url, int placeholder) {
        // A null url loads too, leaving the placeholder in place of any earlier picture.
        Glide.with(imageView.getContext()).load(fullUrl(url)).dontAnimate().placeholder(placeholder).error(placeholder).into(imageView);
    }
}
