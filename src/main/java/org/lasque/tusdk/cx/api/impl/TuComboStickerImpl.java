/*
 * Drives a native combo-sticker object tied to a filter controller. The constructor creates the
 * native object from the controller's native pointer, and every later call forwards to it through
 * that handle. Sticker layers are added as a bitmap or as an option layer, each with a duration
 * and an optional position serialised to JSON. Other calls then control playback, visibility, the
 * display area and grouping. Each call rejects negative times or sizes and turns into a no-op or
 * false after destroy().
 */
package org.lasque.tusdk.cx.api.impl;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.sticker.StickerPositionInfo;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.cx.api.TuComboSticker;
import org.lasque.tusdk.cx.api.TuFilterController;

/**
 * JNI ComboSticker
 */
public class TuComboStickerImpl implements TuComboSticker
{
    private static final boolean sdkInitialized = SdkValid.isInit;
    /**
     * The handle is fixed at construction and passed as the first argument to every native call.
     */
    private final long nativeHandle;
    private boolean destroyed = false;

    public TuComboStickerImpl(TuFilterController controller)
    {
        // The controller must be non-null, because its native pointer is read here.
        nativeHandle = jniInit(controller.nativePtr());
    }

    /**
     * 新增 动态贴纸
     *
     * @param bmp      bitmap
     * @param duration 总时长
     * @param frameRet 在输出中的位置
     * @return true 成功
     */
    @Override
    public boolean appendDefined(Bitmap bmp, long duration, StickerPositionInfo frameRet)
    {
        // A negative duration fails; zero is accepted.
        if (destroyed || duration < 0) return false;

        // The bitmap is normalised through checkImageConfig, and a null result counts as failure.
        bmp = BitmapHelper.checkImageConfig(bmp);
        if (bmp == null) return false;

        // The position is optional; without it the native side receives a null JSON string.
        String stickerJson = null;
        if (frameRet != null)
        {
            stickerJson = frameRet.toJsonString();
        }

        return jniAppendDefined(nativeHandle, bmp, duration, stickerJson);
    }

    /**
     * 为 可选背景 贴纸 追加层
     *
     * @param duration 总时长
     * @param frameRet 在输出中的位置
     * @return true 成功
     */
    @Override
    public boolean appendOption(long duration, StickerPositionInfo frameRet)
    {
        // Takes the same checks as appendDefined, but it adds a layer without an image.
        if (destroyed || duration < 0) return false;

        String stickerJson = null;
        if (frameRet != null)
        {
            stickerJson = frameRet.toJsonString();
        }

        return jniAppendOption(nativeHandle, duration, stickerJson);
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy()
    {
        if (destroyed) return;

        // Set before the native release, so the handle is freed only once and every later call is
        // rejected.
        destroyed = true;
        jniRelease(nativeHandle);
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();

        // This frees the native object if destroy() was never called; a second call returns at
        // once.
        destroy();
    }

    /**
     * Be used by JNI
     *
     * @return nativePtr
     */
    @Override
    public long nativePtr()
    {
        return nativeHandle;
    }

    /**
     * 删除 动态贴纸
     *
     * @param timeOffset 当前时间偏移量
     */
    @Override
    public boolean remove(long timeOffset, boolean isBackground)
    {
        // A negative time offset fails without reaching native code.
        if (destroyed || timeOffset < 0) return false;

        return jniRemove(nativeHandle, timeOffset, isBackground);
    }

    /**
     * 根据当前时间，快进到下一帧
     *
     * @param timeOffset 当前时间偏移量
     */
    @Override
    public void seekToFrameTime(long timeOffset, long frameDuration)
    {
        // Both the time offset and the frame duration must be non-negative; otherwise the call is
        // ignored.
        if (destroyed || timeOffset < 0 || frameDuration < 0) return;
        jniSeekToFrameTime(nativeHandle, timeOffset, frameDuration);
    }

    /**
     * 是否自动播放
     *
     * @param needAuto true 自动播放
     */
    @Override
    public void setAutoPlay(boolean needAuto, long frameRet)
    {
        // Here frameRet is a number, not a position, and it must be non-negative.
        if (destroyed || frameRet < 0) return;
        jniSetAutoPlay(nativeHandle, needAuto, frameRet);
    }

    /**
     * 适配性能极限测试
     *
     * @param duration 总时长
     */
    @Override
    public void setBenchmarkTime(long duration, long frames)
    {
        // A negative duration or frame count is ignored.
        if (destroyed || duration < 0 || frames < 0) return;
        jniSetBenchmarkTime(nativeHandle, duration, frames);
    }

    /**
     * 禁用 贴纸展示图像
     *
     * @param isDisable true 禁用
     */
    @Override
    public void setDisable(boolean isDisable, long timeOffset, boolean isBackground)
    {
        // The disable flag is applied at the given time offset, to either the background layer or
        // the foreground layer.
        if (destroyed || timeOffset < 0) return;
        jniSetDisable(nativeHandle, isDisable, timeOffset, isBackground);
    }

    /**
     * 设置动态贴纸的展示区域
     *
     * @param rect  PixelSize.
     * @param scale original scale
     */
    @Override
    public void setDisplayRect(Rect rect, float scale)
    {
        // The Rect is sent as origin plus size, so Rect(10, 20, 110, 220) becomes left 10, top 20,
        // width 100, height 200. A negative scale is ignored.
        if (destroyed || rect == null || rect.isEmpty() || scale < 0) return;
        jniSetDisplayRect(nativeHandle, rect.left, rect.top, rect.width(), rect.height(), scale);
    }

    /**
     * 为滤镜链设置贴纸组
     *
     * @return true 成功
     */
    @Override
    public boolean setGroup(long sampler)
    {
        // A negative sampler value fails without reaching native code.
        if (destroyed || sampler < 0) return false;

        return jniSetGroup(nativeHandle, sampler);
    }

    private native long jniInit(long controller);

    private native void jniRelease(long target);

    private native boolean jniAppendDefined(long target, Bitmap bmp, long duration, String frameRet);

    private native boolean jniAppendOption(long target, long duration, String frameRet);

    private native void jniSeekToFrameTime(long target, long timeOffset, long frameDuration);

    private native void jniSetAutoPlay(long target, boolean needAuto, long frameRet);

    private native void jniSetBenchmarkTime(long target, long duration, long frames);

    private native boolean jniSetGroup(long target, long sampler);

    /**
     * 设置动态贴纸的展示区域
     *
     * @param left   PixelSize.
     * @param top    PixelSize.
     * @param width  PixelSize.
     * @param height PixelSize.
     * @param scale  original scale
     */
    private native void jniSetDisplayRect(long target, float left, float top, float width, float height, float scale);

    private native void jniSetDisable(long target, boolean disable, long timeOffset, boolean isBackground);

    private native boolean jniRemove(long target, long timeOffset, boolean isBackground);
}
