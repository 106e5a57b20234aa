/*
 * Drives one native filter controller. changeFilter sends a filter code with optional parameters
 * as JSON, and buildParams turns the JSON reply into a SelesParameters object wired to
 * internalListener. When those parameters change, internalListener pushes the new percent value to
 * native code and then notifies the public listener, which is held only weakly. Frame callbacks
 * pass through a lazily created TuFilterFrameListenerImpl whose native pointer is handed to the
 * controller. destroy sets released once, and after that native calls are skipped.
 */
package org.lasque.tusdk.cx.api.impl;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.core.utils.json.JsonHelper;
import org.lasque.tusdk.cx.api.TuFilterController;
import org.lasque.tusdk.cx.api.TuFilterFrameListener;

/**
 * Owns one native filter controller; every call except setParamsListener
 * checks released before using the handle.
 */
public class TuFilterControllerImpl implements TuFilterController {
    /**
     * Set once by destroy. internalListener also reads it, so parameter edits made after destroy
     * stop before reaching native code.
     */
    private boolean released = false;
    private final long nativeHandle;
    private TuFilterFrameListenerImpl frameListenerImpl;
    /**
     * Starts as an empty reference, so get() returns null until a listener is set. Because the
     * reference is weak, a listener that nothing else holds can be collected and then stops
     * receiving updates.
     */
    private WeakReference<SelesParameters.SelesParametersListener> paramsListenerRef = new WeakReference<>(null);

    private static final boolean sdkValid = SdkValid.isInit;

    public TuFilterControllerImpl(boolean enableSpareVideo, boolean zeroCopy) {
        nativeHandle = jniInit(enableSpareVideo, zeroCopy);
    }

    @Override
    public final long nativePtr() {
        return nativeHandle;
    }

    @Override
    public void setFrameListener(TuFilterFrameListener listener) {
        if (released) return;
        if (frameListenerImpl == null) {
            frameListenerImpl = new TuFilterFrameListenerImpl();
        }
        frameListenerImpl.setListener(listener);
        // A null listener clears the wrapped callback and sends pointer 0, but the wrapper is kept
        // for later calls.
        long listenerPtr = listener == null ? 0 : frameListenerImpl.nativePtr();
        jniSetFrameListener(nativeHandle, listenerPtr);
    }

    @Override
    public void setRotation(ImageOrientation orientation) {
        // Unlike the output class, a null orientation is ignored here rather than sent as Up.
        if (orientation == null || released) return;
        jniSetDeviceRotation(nativeHandle, orientation.getFlag());
    }

    /**
     * Also called by the combo class. It does not check released, and it returns null for null,
     * unparsable or key-less JSON.
     */
    public SelesParameters buildParams(String filterJson) {
        if (filterJson == null) return null;
        JSONObject jsonObject = JsonHelper.json(filterJson);
        if (jsonObject == null) return null;

        JSONArray jsonArray = jsonObject.names();
        if (jsonArray == null) return null;
        int count = jsonArray.length();
        if (count < 1) return null;
        // __model selects the model through getFlag, and __code gives the filter code; optInt and
        // optString supply their defaults when a key is absent.
        SelesParameters.FilterModel model = SelesParameters.FilterModel.getFlag(jsonObject.optInt("__model"));
        String code = jsonObject.optString("__code");
        SelesParameters result = new SelesParameters(code, model);

        for (int i = 0; i < count; i++) {
            String key = jsonArray.optString(i);
            // Metadata keys are skipped and every other key becomes a float argument. For example,
            // {"__code":"x","mixed":0.75} yields one argument, mixed = 0.75, and a non-numeric
            // value becomes NaN through optDouble.
            if (key.startsWith("__")) {
                continue;
            }
            float value = (float) jsonObject.optDouble(key);
            result.appendFloatArg(key, value);
        }
        // Attaching internalListener is what makes later changes to these parameters reach native
        // code.
        result.setListener(internalListener);
        return result;
    }

    @Override
    public SelesParameters changeFilter(String code, SelesParameters params) {
        if (released) return null;
        String json = null;
        // Without params, the Filter model and null JSON are sent; with params, the params' own
        // model and toString() form are sent.
        SelesParameters.FilterModel model = SelesParameters.FilterModel.Filter;
        if (params != null) {
            json = params.toString();
            model = params.getModel();
        }
        String filterJson = jniChangeFilter(nativeHandle, model.getFlag(), code, json);
        return buildParams(filterJson);
    }

    @Override
    public void setParamsListener(SelesParameters.SelesParametersListener listener) {
        // This method does not check released. The listener is stored only weakly, so the caller
        // must keep its own reference to it.
        paramsListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setFilterArguments(String code, float[] argument) {
        if (released) return;
        jniSetFilterArguments(nativeHandle, code, argument);
    }

    @Override
    public void setFilterDisable(String code, boolean disable) {
        if (released) return;
        jniSetFilterDisable(nativeHandle, code, disable);
    }

    @Override
    public void setAngle(float angle) {
        if (released) return;
        jniSetDeviceAngle(nativeHandle, angle);
    }

    @Override
    public Bitmap screenshot() {
        return released ? null : jniScreenshot(nativeHandle);
    }

    @Override
    public Bitmap filterImage(Bitmap image) {
        if (released) return null;
        // The bitmap returned by checkImageConfig is what gets filtered; native code returns the
        // resulting bitmap.
        Bitmap image1 = BitmapHelper.checkImageConfig(image);
        return jniFilterImage(nativeHandle, image1);
    }

    @Override
    public void destroy() {
        if (released) return;
        released = true;
        // The flag is set before the native release, and the frame listener wrapper is released
        // afterwards.
        jniRelease(nativeHandle);
        if (frameListenerImpl != null) frameListenerImpl.destroy();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    ///////////////////////////////// param listener //////////////////////////////////

    private final SelesParameters.SelesParametersListener internalListener = new SelesParameters.SelesParametersListener() {
        @Override
        public void onUpdateParameters(String s, SelesParameters.FilterArg filterArg) {
            if (released || filterArg == null) return;
            // The native value is updated first, so the public listener is called only after the
            // percent has been sent.
            jniChangeFilterArg(nativeHandle, s, filterArg.getKey(), filterArg.getPrecentValue());
            SelesParameters.SelesParametersListener publicListener = paramsListenerRef.get();
            if (publicListener != null) publicListener.onUpdateParameters(s, filterArg);
        }
    };

    private native long jniInit(boolean enableSpareVideo, boolean zeroCopy);
    private native void jniRelease(long controllerPtr);
    private native void jniSetFrameListener(long controllerPtr, long listenerPtr);
    private native void jniSetDeviceRotation(long controllerPtr, int orientationFlag);
    private native String jniChangeFilter(long controllerPtr, int modelFlag, String code, String json);
    private native void jniChangeFilterArg(long controllerPtr, String code, String key, float percent);
    private native void jniSetFilterArguments(long controllerPtr, String code, float[] arguments);
    private native void jniSetFilterDisable(long controllerPtr, String code, boolean disable);
    private native void jniSetDeviceAngle(long controllerPtr, float angle);
    private native Bitmap jniScreenshot(long controllerPtr);
    private native Bitmap jniFilterImage(long controllerPtr, Bitmap image);
}
