/*
 * Declares a renderer tied to a TuCamera. It is set up through requestInit or prepare, and
 * onDrawFrame receives the viewport size on each frame. Filters can come from a factory or a
 * filter code, frames can be read back as bitmaps, and the shared GL context is exposed in both
 * EGL14 and EGL10 forms.
 */
package org.lasque.tusdk.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import androidx.annotation.Nullable;

import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.cx.hardware.camera.TuCamera;

public interface TuCamera1Shower {
    TuCamera camera();

    boolean requestInit();

    void onDrawFrame(int width, int height);

    void setDisplayRect(RectF displayRect);

    void setBackgroundColor(int color);

    Bitmap screenshot();

    /**
     * The annotation permits a null factory here.
     */
    void setFactory(@Nullable TuFilterFactory factory);

    SelesParameters changeFilter(String ConfigCode);

    Bitmap filterImage(Bitmap bitmap);

    void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener);

    void destroy();

    EGLContext getSharedEGLContext();

    /**
     * Returns the shared context typed for the older javax.microedition EGL10 API rather than
     * android.opengl.
     */
    javax.microedition.khronos.egl.EGLContext getSharedEGLContext2();

    boolean prepare();

}
