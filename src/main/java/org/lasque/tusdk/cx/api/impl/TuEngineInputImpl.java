/*
 * Wraps a native frame input for the engine. It can build a texture, receive a format, size and
 * rotation, and draw frames given as a texture id, a buffer or YUV bytes, each with a timestamp.
 * Every method forwards to the native object through the handle made at construction. After
 * destroy() every method returns 0 or does nothing.
 */
package org.lasque.tusdk.cx.api.impl;

import androidx.annotation.NonNull;

import java.nio.Buffer;

import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.api.TuEngineInput;
import org.lasque.tusdk.cx.api.TuFilterFrameListener;
import org.lasque.tusdk.cx.seles.extend.TuSelesFormat;

public class TuEngineInputImpl implements TuEngineInput
{
    private static final boolean sdkInitialized = SdkValid.isInit;
    protected boolean mReleased = false;
    private final long nativeHandle;

    private TuFilterFrameListenerImpl frameListener;

    public TuEngineInputImpl()
    {
        super();

        nativeHandle = jniInit();
    }

    /**
     * Build texture by SDK
     *
     * @param forceCreate   创建SDK内部Texture
     * @return textureId
     */
    @Override
    public int buildTexture(boolean forceCreate)
    {
        // After release this returns 0, which callers treat as no texture.
        if (mReleased) return 0;

        return jniBuildTexture(nativeHandle, forceCreate);
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy()
    {
        if (mReleased) return;

        mReleased = true;
        jniRelease(nativeHandle);

        // The frame-listener wrapper is destroyed along with the native input.
        if (frameListener != null) frameListener.destroy();
    }

    @Override
    public void drawFrame(int textureId, Buffer byteBuffer, byte[] yuv, long timestamp)
    {
        if (mReleased) return;

        // The native call takes the timestamp first, ahead of the texture and data arguments.
        jniDrawFrame(nativeHandle, timestamp, textureId, byteBuffer, yuv);
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();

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

    @Override
    public void setFormat(@NonNull TuSelesFormat format)
    {
        if (mReleased) return;

        // The format is sent as the integer flags of its mode and its ranger.
        jniSetFormat(nativeHandle, format.mode.flag(), format.ranger.flag());
    }

    @Override
    public void setFrameListener(TuFilterFrameListener listener)
    {
        if (mReleased) return;

        // One wrapper is created when first needed and reused, and later calls only swap the
        // listener inside it.
        if (frameListener == null) frameListener = new TuFilterFrameListenerImpl();

        frameListener.setListener(listener);
        // A null listener sends 0 to native code, which detaches it, while the wrapper object is
        // kept.
        long nativePtr = listener == null ? 0L : frameListener.nativePtr();
        jniSetFrameListener(nativeHandle, nativePtr);
    }

    @Override
    public void setRotation(ImageOrientation rot)
    {
        if (mReleased) return;

        // A null rotation is treated as Up.
        rot = rot == null ? ImageOrientation.Up : rot;
        jniSetRotation(nativeHandle, rot.getFlag());
    }

    @Override
    public void setSize(int width, int height)
    {
        // A width or height below 1 is ignored.
        if (mReleased || width < 1 || height < 1) return;

        jniSetSize(nativeHandle, width, height);
    }

    private native long jniInit();

    private native void jniRelease(long nativeHandle);

    private native void jniSetSize(long nativeHandle, int width, int height);

    private native void jniSetRotation(long nativeHandle, int rot);

    private native void jniSetFormat(long nativeHandle, int format, int ranger);

    private native void jniSetFrameListener(long nativeHandle, long listener);

    private native int jniBuildTexture(long nativeHandle, boolean forceCreate);

    private native void jniDrawFrame(long nativeHandle, long timestamp, int textureId, Buffer byteBuffer, byte[] yuv);
}
