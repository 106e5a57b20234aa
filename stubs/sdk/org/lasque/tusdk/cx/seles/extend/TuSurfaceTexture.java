package org.lasque.tusdk.cx.seles.extend;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the TuSDK core class TuSurfaceTexture, which can't be had: the SurfaceTexture over
 * the native renderer's camera texture; plain stand-in, a SurfaceTexture and no more.
 */
public class TuSurfaceTexture extends SurfaceTexture {
    public TuSurfaceTexture(int textureId) {
        super(textureId);
    }
}
