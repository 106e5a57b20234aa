/*
 * Pairs a filter controller with a native combo object that adds sticker, face-shape, skin,
 * plastic, scene and cosmetic effects. The constructor builds a TuFilterControllerImpl first and
 * passes its pointer to jniInit, and plain filter calls are forwarded to that controller
 * unchanged. Each change method calls native code, gets back a JSON string and turns it into
 * SelesParameters through the controller's buildParams, so later edits to those parameters go
 * through the controller's listener. destroy releases the combo, then the controller, then the
 * sticker module if one was created.
 */
package org.lasque.tusdk.cx.api.impl;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.sticker.StickerPositionInfo;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.api.TuComboSticker;
import org.lasque.tusdk.cx.api.TuFilterCombo;
import org.lasque.tusdk.cx.api.TuFilterFrameListener;

/**
 * TuFilterCombo 实现: 组合滤镜、贴纸、美颜及美妆处理
 */
public class TuFilterComboImpl implements TuFilterCombo
{
    /**
     * Created and destroyed by this object. The forwarding methods rely on the controller's own
     * released flag, which destroy sets by destroying the controller.
     */
    private final TuFilterControllerImpl controller;
    private final long nativeHandle;
    /**
     * Created by sticker() on first use and registered with native code at that moment.
     */
    private TuComboStickerImpl stickerImpl;
    protected boolean mReleased = false;

    private static final boolean sdkValid =  SdkValid.isInit;

    public TuFilterComboImpl(boolean isNativeValid)
    {
        // The first argument is fixed to true, and isNativeValid becomes the controller's zeroCopy
        // switch.
        controller = new TuFilterControllerImpl(true, isNativeValid);
        // The combo's native object is built from the controller pointer, so the controller has to
        // exist before this call.
        nativeHandle = jniInit(controller.nativePtr());
    }

    @Override
    public final long nativePtr() {
        // Returns the controller's pointer, not the combo handle kept in nativeHandle.
        return controller.nativePtr();
    }

    @Override
    public void setFrameListener(TuFilterFrameListener listener)
    {
        controller.setFrameListener(listener);
    }

    @Override
    public void setRotation(ImageOrientation orientation)
    {
        controller.setRotation(orientation);
    }

    @Override
    public SelesParameters changeFilter(String filterCode, SelesParameters params)
    {
        return controller.changeFilter(filterCode, params);
    }

    @Override
    public void setParamsListener(SelesParameters.SelesParametersListener listener)
    {
        controller.setParamsListener(listener);
    }

    @Override
    public void setFilterArguments(String name, float[] value)
    {
        controller.setFilterArguments(name, value);
    }

    @Override
    public void setFilterDisable(String name, boolean disable)
    {
        controller.setFilterDisable(name, disable);
    }

    @Override
    public void setAngle(float angle)
    {
        controller.setAngle(angle);
    }

    @Override
    public Bitmap screenshot()
    {
        return controller.screenshot();
    }

    @Override
    public Bitmap filterImage(Bitmap image)
    {
        return controller.filterImage(image);
    }

    @Override
    public void destroy()
    {
        if (mReleased) return;
        mReleased = true;
        // The combo is released before the controller it was built from, and the sticker module
        // comes last.
        jniRelease(nativeHandle);
        controller.destroy();
        if (stickerImpl != null) stickerImpl.destroy();
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        // Guarded by mReleased, so if destroy was already called this does nothing.
        destroy();
    }

    ///////////////////////////////// sticker //////////////////////////////////

    @Override
    public TuComboSticker sticker()
    {
        // The module is only created while not released. After destroy, a first call returns null,
        // while a module created earlier is still returned.
        if (stickerImpl == null && !mReleased)
        {
            stickerImpl = new TuComboStickerImpl(controller);
            // Registering the module pointer links the sticker module to this combo's native
            // object.
            jniSetStickerModule(nativeHandle, stickerImpl.nativePtr());
        }
        return stickerImpl;
    }

    @Override
    public void changeMonster(TuFilterCombo.TuFaceMonsterMode mode)
    {
        if (mReleased) return;
        // Going through sticker() creates the module if needed; its group is set to 0 before the
        // native face change.
        sticker().setGroup(0L);
        // A null mode is sent as flag 0, the same rule used by changeSkin.
        jniChangeMonster(nativeHandle, mode == null ? 0 : mode.flag());
    }

    @Override
    public SelesParameters changeSkin(TuFilterCombo.TuComboSkinMode mode)
    {
        if (mReleased) return null;
        String json = jniChangeSkin(nativeHandle, mode == null ? 0 : mode.flag());
        // A null or empty JSON reply from native code yields null instead of parameters.
        return controller.buildParams(json);
    }

    @Override
    public SelesParameters changePlastic(boolean withFilter)
    {
        if (mReleased) return null;
        String json = jniChangePlastic(nativeHandle, withFilter);
        return controller.buildParams(json);
    }

    @Override
    public SelesParameters changeScene(String sceneCode)
    {
        if (mReleased) return null;
        String json = jniChangeScene(nativeHandle, sceneCode);
        return controller.buildParams(json);
    }

    @Override
    public SelesParameters changeCosmetic(StickerPositionInfo.StickerPositionType type,
            long code, int alpha, TuFilterCombo.TuCosmeticLipGlossStyle fittingType)
    {
        if (mReleased) return null;
        // A null or Empty position type returns null without any native call.
        if (type == null || type == StickerPositionInfo.StickerPositionType.Empty) return null;
        // code and alpha are passed through unchanged, together with the flag of fittingType.
        String json = jniChangeCosmetic(nativeHandle, type.getValue(), code, alpha, fittingType.flag());
        return controller.buildParams(json);
    }

    @Override
    public void closeBlush()
    {
        if (mReleased) return;
        // The close methods call native code with code 0 and alpha 0.
        jniChangeCosmetic(nativeHandle, StickerPositionInfo.StickerPositionType.StickerCosBlush.getValue(), 0L, 0,
                TuFilterCombo.TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeEyebrow()
    {
        if (mReleased) return;
        jniChangeCosmetic(nativeHandle, StickerPositionInfo.StickerPositionType.StickerCosBrows.getValue(), 0L, 0,
                TuFilterCombo.TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeEyelash()
    {
        if (mReleased) return;
        jniChangeCosmetic(nativeHandle, StickerPositionInfo.StickerPositionType.StickerCosEyeLash.getValue(), 0L, 0,
                TuFilterCombo.TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeEyeline()
    {
        if (mReleased) return;
        jniChangeCosmetic(nativeHandle, StickerPositionInfo.StickerPositionType.StickerCosEyeLine.getValue(), 0L, 0,
                TuFilterCombo.TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeEyeshadow()
    {
        if (mReleased) return;
        jniChangeCosmetic(nativeHandle, StickerPositionInfo.StickerPositionType.StickerCosEyeShadow.getValue(), 0L, 0,
                TuFilterCombo.TuCosmeticLipGlossStyle.None.flag());
    }

    @Override
    public void closeLip()
    {
        if (mReleased) return;
        // Unlike the other close methods, the lip gloss is closed with alpha -1 rather than 0.
        jniChangeCosmetic(nativeHandle, StickerPositionInfo.StickerPositionType.StickerCosLipGloss.getValue(), 0L, -1,
                TuFilterCombo.TuCosmeticLipGlossStyle.None.flag());
    }

    ///////////////////////////////// native //////////////////////////////////

    private native long jniInit(long controllerPtr);
    private native void jniRelease(long comboPtr);

    private native void jniChangeMonster(long comboPtr, int sticker);
    private native String jniChangeSkin(long comboPtr, int sticker);
    private native String jniChangePlastic(long comboPtr, boolean chinLift);
    private native String jniChangeScene(long comboPtr, String scene);
    private native String jniChangeCosmetic(long comboPtr, int type, long code, int alpha, int fittingType);
    private native void jniSetStickerModule(long comboPtr, long stickerModulePtr);
}
