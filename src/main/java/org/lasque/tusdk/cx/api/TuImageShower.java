/*
 * Declares a renderer for a still Bitmap that is set with its orientation. Filters come from a
 * factory or by code with parameters, and drawing uses requestRender and onDrawFrame with the
 * viewport size. It also exposes shared EGL contexts and can filter any given bitmap.
 */
package org.lasque.tusdk.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.EGLContext;

import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

public interface TuImageShower {
    void setImage(Bitmap image, ImageOrientation orientation);

    EGLContext getSharedEGLContext();

    javax.microedition.khronos.egl.EGLContext getSharedEGLContext2();

    void destroy();

    boolean requestInit();

    void requestRender();

    void setFactory(TuFilterFactory factory);

    /**
     * Unlike the camera showers, it takes explicit parameters and adds per-key disable and float
     * arguments, matching TuFilterController.
     */
    SelesParameters changeFilter(String filterCode, SelesParameters params);

    void setFilterDisable(String key, boolean disable);

    void setFilterArguments(String code, float[] values);

    void setDisplayRect(RectF displayRect);

    void setBackgroundColor(int color);

    void onDrawFrame(int width, int height);

    Bitmap filterImage(Bitmap bitmap);
}
