/*
 * Bridges native frame callbacks to a replaceable Java listener. It owns one native listener
 * object, whose pointer is passed to outputs and controllers, and it forwards each texture or
 * buffer frame to the current listener if one is set. destroy releases the native object once and
 * drops the listener.
 */
package org.lasque.tusdk.cx.api.impl;

import java.nio.ByteBuffer;

import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.cx.api.TuFilterFrameListener;

public class TuFilterFrameListenerImpl implements TuFilterFrameListener {
    private TuFilterFrameListener listener;
    private boolean released = false;
    private final long nativeHandle;
    private static final boolean sdkValid = SdkValid.isInit;

    public TuFilterFrameListenerImpl() {
        nativeHandle = jniInit();
    }

    public final long nativePtr() {
        return nativeHandle;
    }

    public void setListener(TuFilterFrameListener listener) {
        this.listener = listener;
    }

    public final void destroy() {
        if (released) return;
        released = true;
        jniRelease(nativeHandle);
        listener = null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    ////////////////////////////// listener //////////////////////////

    @Override
    public void onNewFrameTexture(int textureID, int width, int height, long timeStamp) {
        // The field is copied to a local so that a setListener or destroy running at the same
        // moment cannot null it between the check and the call.
        TuFilterFrameListener listener = this.listener;
        if (listener != null) listener.onNewFrameTexture(textureID, width, height, timeStamp);
    }

    @Override
    public void onNewFrameBuffer(ByteBuffer buffer, int width, int height, long timeStamp) {
        TuFilterFrameListener listener = this.listener;
        if (listener != null) listener.onNewFrameBuffer(buffer, width, height, timeStamp);
    }

    private native long jniInit();

    private native void jniRelease(long frameListenerPtr);
}
