package org.lasque.tusdk.cx.seles.extend;

import android.graphics.SurfaceTexture;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

/**
 * Stand-in for the TuSDK core interface TuSurfaceTextureHolder, which can't be had: what a camera
 * draws into, which hands it a SurfaceTexture, takes its frames and their rotation and size.
 */
public interface TuSurfaceTextureHolder {
    SurfaceTexture requestSurfaceTexture();

    void onFrameAvailable(SurfaceTexture surfaceTexture);

    void setInputRotation(ImageOrientation rotation);

    void setInputSize(TuSdkSize size);
}
