/*
 * Wraps one native output node. The constructor creates the node through jniInit and keeps its
 * handle, each setter forwards a checked value to the matching native call, and destroy releases
 * the node once. Every forwarding method first checks mReleased, so after destroy all calls become
 * no-ops and buildTexture returns 0. A frame listener is wrapped in a TuFilterFrameListenerImpl,
 * and the wrapper's own native pointer is handed to the node; that wrapper is released together
 * with the output. finalize calls destroy when the object is collected without having been
 * released.
 */
package org.lasque.tusdk.cx.api.impl;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.api.TuEngineOutput;
import org.lasque.tusdk.cx.api.TuFilterFrameListener;
import org.lasque.tusdk.cx.seles.extend.TuSelesFormat;

/**
 * TuEngineOutput 是TuSDK的视频流输出引擎模块
 */
public class TuEngineOutputImpl implements TuEngineOutput
{
    /**
     * 是否已释放
     */
    protected boolean mReleased = false;

    private static final boolean sdkValid = SdkValid.isInit;

    /**
     * Final native pointer from jniInit. It keeps its value after destroy, so only mReleased tells
     * whether the object may still be used.
     */
    private final long nativeHandle;
    /**
     * These three fields keep copies of the constructor arguments, and in this class only the
     * constructor reads them, to pass them to jniInit.
     */
    TuSelesFormat.FormatMode formatMode;
    boolean enableSparse;
    boolean enableZeroCopy;
    /**
     * Created on the first setFrameListener call and reused for later calls, so the native node is
     * always given the same wrapper pointer.
     */
    private TuFilterFrameListenerImpl frameListener;

    public TuEngineOutputImpl(TuSelesFormat.FormatMode format,
                                boolean enableSparse,
                                boolean enableZeroCopy)
    {
        // A null format falls back to FormatMode.Data before its flag is passed to native code.
        this.formatMode = format == null ? TuSelesFormat.FormatMode.Data : format;
        this.enableSparse = enableSparse;
        this.enableZeroCopy = enableZeroCopy;
        nativeHandle = jniInit(this.formatMode.flag(), this.enableSparse, this.enableZeroCopy);
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();

        // destroy is guarded by mReleased, so if destroy was already called, this call returns at
        // once and the native object is not released a second time.
        destroy();
    }

    @Override
    public long nativePtr() {
        // The same handle is still returned after destroy, when jniRelease has already been called
        // on it.
        return nativeHandle;
    }

    @Override
    public void processFrame(int textureId, int syncStamp)
    {
        if (mReleased) return;
        jniProcessFrame(nativeHandle, textureId, syncStamp);
    }

    @Override
    public int buildTexture()
    {
        // Returns 0 once released instead of calling native code.
        return mReleased ? 0 : jniBuildTexture(nativeHandle);
    }

    @Override
    public void setBackgroundColor(int color)
    {
        if (mReleased) return;
        jniSetBackgroundColor(nativeHandle, color);
    }

    @Override
    public void setRotation(ImageOrientation orientation)
    {
        if (mReleased) return;
        // A null orientation is sent as Up.
        if (orientation == null) orientation = ImageOrientation.Up;
        jniSetRotation(nativeHandle, orientation.getFlag());
    }

    @Override
    public void setSize(int width, int height)
    {
        // A size below 1 on either side is ignored. For example, setSize(0, 720) makes no native
        // call.
        if (mReleased || width < 1 || height < 1) return;
        jniSetSize(nativeHandle, width, height);
    }

    @Override
    public void setDisplayRect(RectF frame)
    {
        // Null or empty rectangles are skipped. Native code receives left, top, width and height
        // rather than right and bottom, so RectF(10, 20, 110, 220) is sent as 10, 20, 100, 200.
        if (mReleased || frame == null || frame.isEmpty()) return;
        jniSetDisplayRect(nativeHandle, frame.left, frame.top, frame.width(), frame.height());
    }

    @Override
    public void setFrameListener(TuFilterFrameListener listener)
    {
        if (mReleased) return;

        if (frameListener == null) frameListener = new TuFilterFrameListenerImpl();
        frameListener.setListener(listener);
        // A null listener clears the wrapped callback and sends pointer 0, but the wrapper object
        // is kept for later calls.
        long listenerPtr = listener == null ? 0 : frameListener.nativePtr();
        jniSetFrameListener(nativeHandle, listenerPtr);
    }

    @Override
    public void setWaterImage(Bitmap logoImage)
    {
        if (mReleased) return;
        // The bitmap returned by BitmapHelper.checkImageConfig, not the argument itself, is what
        // reaches native code.
        Bitmap image = BitmapHelper.checkImageConfig(logoImage);
        jniSetWaterImage(nativeHandle, image);
    }

    @Override
    public void setWaterScale(float scalePercent)
    {
        // Only positive values are forwarded, so a scale of 0 or less makes no native call.
        if (mReleased || scalePercent <= 0) return;
        jniSetWaterScale(nativeHandle, scalePercent);
    }

    @Override
    public void setWaterPadding(float paddingPercent)
    {
        // Same rule as the scale: padding of 0 or less is dropped here.
        if (mReleased || paddingPercent <= 0) return;
        jniSetWaterPadding(nativeHandle, paddingPercent);
    }

    @Override
    public void setWaterAlpha(float alphaPercent)
    {
        // An alpha of 0 is rejected, so this method cannot send zero opacity to native code.
        if (mReleased || alphaPercent <= 0) return;
        jniSetWaterAlpha(nativeHandle, alphaPercent);
    }

    /**
     配置水印位置

     @param position WaterMarkPosition
     */
    @Override
    public void setWaterPosit(WaterMarkPosition position){
        // A null position is ignored; otherwise its flag() value is sent.
        if (mReleased || position == null) return;
        jniSetWaterPosit(nativeHandle, position.flag());
    }

    @Override
    public void destroy()
    {
        if (mReleased)return;
        // The flag is set before the native release, so any later call, including the one from
        // finalize, returns early.
        mReleased = true;
        jniRelease(nativeHandle);
        // The listener wrapper has a native object of its own, and it is released after the
        // output.
        if (frameListener != null) frameListener.destroy();
    }

    ///////////////////////////// jni ////////////////////////////////

    private native long jniInit(int format, boolean enableSparse, boolean enableZeroCopy);
    private native void jniRelease(long engineOutputPtr);

    private native void jniProcessFrame(long engineOutputPtr, int textureId, int syncStamp);

    private native int jniBuildTexture(long engineOutputPtr);
    private native void jniSetBackgroundColor(long engineOutputPtr, int color);

    private native void jniSetRotation(long engineOutputPtr, int rotationFlag);

    private native void jniSetSize(long engineOutputPtr, int area0, int area1);

    private native void jniSetDisplayRect(long engineOutputPtr, float left, float top, float width, float height);

    private native void jniSetFrameListener(long engineOutputPtr, long listenerPtr);

    private native void jniSetWaterImage(long engineOutputPtr, Bitmap logoImage);
    private native void jniSetWaterScale(long engineOutputPtr, float scalePercent);
    private native void jniSetWaterPadding(long engineOutputPtr, float paddingPercent);
    private native void jniSetWaterAlpha(long engineOutputPtr, float alphaPercent);
    private native void jniSetWaterPosit(long engineOutputPtr, int posit);
}
