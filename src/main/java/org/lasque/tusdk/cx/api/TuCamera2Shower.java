/*
 * Mirrors TuCamera1Shower for a TuCamera2 device, with the same init, per-frame draw, display
 * rect, filter, screenshot and shared EGL context methods. It differs in the camera type that
 * camera() returns, and its setFactory carries no nullability annotation.
 */
package org.lasque.tusdk.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2;

public interface TuCamera2Shower {
    TuCamera2 camera();

    boolean requestInit();

    void onDrawFrame(int width, int height);

    void setDisplayRect(RectF displayRect);

    void setBackgroundColor(int color);

    Bitmap screenshot();

    void setFactory(TuFilterFactory factory);

    SelesParameters changeFilter(String ConfigCode);

    Bitmap filterImage(Bitmap bitmap);

    void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener);

    void destroy();

    EGLContext getSharedEGLContext();

    /**
     * Returns the context as the javax.microedition EGL10 type, for callers on that API.
     */
    javax.microedition.khronos.egl.EGLContext getSharedEGLContext2();

    boolean prepare();
}
