/*
 * Shows a picture through a filter engine on a GLSurfaceView, and also filters single bitmaps in
 * one native call through static methods. The constructor creates a native handle. requestInit
 * then builds the engine around the filter controller, a picture-format input and an output, and
 * binds that engine to the handle. setImage sends the bitmap to the native side. Each filter
 * change calls requestRender, which draws the input and asks the view to redraw; onDrawFrame has
 * the output process the frame. After destroy sets mReleased, the render, filter and display
 * methods return at once.
 */
package org.lasque.tusdk.cx.api.impl;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;

import org.lasque.tusdk.core.face.FaceAligment;
import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.secret.StatisticsManger;
import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.api.TuEngine;
import org.lasque.tusdk.cx.api.TuEngineInput;
import org.lasque.tusdk.cx.api.TuEngineOutput;
import org.lasque.tusdk.cx.api.TuFilterController;
import org.lasque.tusdk.cx.api.TuFilterFactory;
import org.lasque.tusdk.cx.api.TuImageShower;
import org.lasque.tusdk.cx.seles.SelesCore;
import org.lasque.tusdk.cx.seles.extend.TuSelesFormat;
import org.lasque.tusdk.modules.components.ComponentActType;

public class TuImageShowerImpl implements TuImageShower {
    /** SDK是否已初始化 */
    private static final boolean sdkInitialized = SdkValid.isInit;
    /**
     * Attached to the controller when getFilterController creates it, so every parameter update
     * with non-null args re-renders the picture, unless the shower is released.
     */
    private final SelesParameters.SelesParametersListener paramsListener = new SelesParameters.SelesParametersListener() {
        @Override
        public void onUpdateParameters(String key, SelesParameters.FilterArg args) {
            if (mReleased || args == null) return;
            requestRender();
        }
    };
    /**
     * Set once by jniInit in the constructor and passed to every instance native call; destroy
     * releases it, and the field keeps the old value afterwards.
     */
    private final long nativeHandle;
    private GLSurfaceView surfaceView;
    private TuFilterController filterController;
    private TuFilterFactory filterFactory;
    private TuEngine engine;
    private TuEngineInput engineInput;
    private TuEngineOutput engineOutput;
    protected boolean mReleased = false;

    public TuImageShowerImpl(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.nativeHandle = jniInit();
        StatisticsManger.appendComponent(ComponentActType.editFilterFragment);
    }

    /**
     * Creates the controller lazily: the factory's build result if there is one, else a default
     * TuFilterControllerImpl. The result is cached and never reset, so setFactory has no effect
     * once this has run. The listener is attached only here, once per controller.
     */
    private TuFilterController getFilterController() {
        if (filterController == null) {
            if (filterFactory != null) {
                filterController = filterFactory.build();
            }

            if (filterController == null) {
                filterController = new TuFilterControllerImpl(false, false);
            }

            filterController.setParamsListener(paramsListener);
        }

        return filterController;
    }

    @Override
    public EGLContext getSharedEGLContext() {
        return SelesCore.getSharedEGLContext();
    }

    @Override
    public javax.microedition.khronos.egl.EGLContext getSharedEGLContext2() {
        return SelesCore.getSharedEGLContext2();
    }

    @Override
    public void requestRender() {
        // Nothing happens before requestInit has created engineInput; after that, the input draws
        // a frame stamped with System.nanoTime() and the view is asked to redraw.
        if (mReleased) return;

        if (engineInput != null) {
            engineInput.drawFrame(0, null, null, System.nanoTime());

            if (surfaceView != null) {
                surfaceView.requestRender();
            }
        }
    }

    @Override
    public void onDrawFrame(int width, int height) {
        if (mReleased) return;

        // Called with the surface size; it does nothing until requestInit has created the output.
        if (engineOutput != null) {
            engineOutput.processFrame(width, height);
        }
    }

    @Override
    public boolean requestInit() {
        if (mReleased) return false;

        // An engine that is already ready is reused with only a warning; otherwise a fresh engine,
        // input and output are built below.
        if (this.engine != null && this.engine.ready()) {
            TLog.w("TuImageShower Initialized");
            return true;
        }

        this.engine = new TuEngineImpl();
        this.engine.setController(getFilterController());

        this.engineInput = new TuEngineInputImpl();
        // The input is told it carries a still picture (Picture format), not a stream of frames.
        this.engineInput.setFormat(TuSelesFormat.make(TuSelesFormat.FormatMode.Picture));
        this.engine.addInput(this.engineInput, 0);

        this.engineOutput = new TuEngineOutputImpl(null, true, true);
        this.engine.addOutput(this.engineOutput);

        // Links the native instance to the engine's native pointer. The method then reports
        // engine.ready(), so it can return false even after building everything.
        jniSetEngine(this.nativeHandle, this.engine.nativePtr());

        return this.engine.ready();
    }

    @Override
    public void setFilterArguments(String code, float[] args) {
        if (mReleased) return;

        // filterController stays null until requestInit calls getFilterController, so arguments
        // set before then are dropped without error.
        if (filterController != null) {
            filterController.setFilterArguments(code, args);
            requestRender();
        }
    }

    @Override
    public void setFilterDisable(String code, boolean disable) {
        if (mReleased) return;

        if (filterController != null) {
            filterController.setFilterDisable(code, disable);
            requestRender();
        }
    }

    @Override
    public SelesParameters changeFilter(String code, SelesParameters args) {
        // Returns null when released or not yet initialised; otherwise it returns the controller's
        // result and re-renders.
        if (mReleased || filterController == null) return null;

        SelesParameters tmp = filterController.changeFilter(code, args);
        requestRender();
        return tmp;
    }

    @Override
    public void setDisplayRect(RectF displayRect) {
        if (mReleased) return;
        // A null or empty rect (width or height not positive) is ignored, so the previous display
        // rect stays in force.
        if (displayRect == null || displayRect.isEmpty()) return;
        if (engineOutput != null) {
            engineOutput.setDisplayRect(displayRect);
        }
    }

    @Override
    public void setImage(Bitmap bitmap, ImageOrientation orientation) {
        if (mReleased) return;
        if (bitmap == null) return;
        // The bitmap goes through BitmapHelper.checkImageConfig before the native call; a null
        // orientation is sent as flag 0.
        Bitmap  mBitmap = BitmapHelper.checkImageConfig(bitmap);
        int oriFlag = orientation == null ? 0 : orientation.getFlag();
        jniSetImage(this.nativeHandle, mBitmap, oriFlag);
    }

    @Override
    public Bitmap filterImage(Bitmap bitmap) {
        // Returns the input bitmap itself, unfiltered, when released or when requestInit has not
        // run.
        if (mReleased) return bitmap;
        if (filterController == null) return bitmap;
        return filterController.filterImage(bitmap);
    }

    /**
     * One-shot cosmetic filter that needs no instance. With null params the model is CosmeticFace
     * and the JSON is null; otherwise the params supply both, through toString and getModel.
     */
    public static Bitmap cosmeticImage(String filterCode, Bitmap bitmap, SelesParameters params, FaceAligment[] faces, long[] offsets, int count, int rotation)
    {
        String json = null;
        SelesParameters.FilterModel model = SelesParameters.FilterModel.CosmeticFace;
        if (params != null)
        {
            json = params.toString();
            model = params.getModel();
        }
        bitmap = BitmapHelper.checkImageConfig(bitmap);

        bitmap = jniCosmeticImage(model.getFlag(),filterCode, bitmap, json, faces, offsets, count, rotation);

        return bitmap;
    }

    public static Bitmap filterImage(String filterCode, Bitmap bitmap, SelesParameters params)
    {
        return filterImage(filterCode, bitmap, params, null);
    }

    /**
     * Same pattern as cosmeticImage but the default model is Filter; args may be null, as the
     * three-argument overload passes.
     */
    public static Bitmap filterImage(String filterCode, Bitmap bitmap, SelesParameters params, float[] args)
    {
        String json = null;
        SelesParameters.FilterModel model = SelesParameters.FilterModel.Filter;
        if (params != null)
        {
            json = params.toString();
            model = params.getModel();
        }

        bitmap = BitmapHelper.checkImageConfig(bitmap);

        bitmap = jniFilterImage(model.getFlag(),filterCode, bitmap, json, args);

        return bitmap;
    }

    @Override
    public void setFactory(TuFilterFactory factory) {
        // Takes effect only if it is called before the first getFilterController call, that is,
        // before requestInit.
        this.filterFactory = factory;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (mReleased) return;
        if (engineOutput != null) {
            engineOutput.setBackgroundColor(color);
        }
    }

    @Override
    public void destroy() {
        // A second call returns here. The flag is set before anything is released, so the guarded
        // methods stop even while teardown runs; the native handle goes first, then the engine.
        if (mReleased) return;
        mReleased = true;

        jniRelease(this.nativeHandle);

        if (engine != null) {
            engine.destroy();
        }
        engine = null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Reuses destroy, which does nothing if destroy was already called explicitly.
        destroy();
    }

    private static native Bitmap jniCosmeticImage(int model, String filterCode, Bitmap bitmap, String json, FaceAligment[] faces, long[] offsets, int count, int rotation);

    private static native Bitmap jniFilterImage(int model, String filterCode, Bitmap bitmap, String json, float[] args);

    private native long jniInit();

    private native void jniRelease(long pointer);

    private native void jniSetEngine(long pointer, long enginePtr);

    private native void jniSetImage(long pointer, Bitmap bitmap, int orientation);
}
