package org.lasque.tusdk.cx.hardware.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;

import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

/**
 * Stand-in for the TuSDK core interface TuCameraBuilder, which can't be had: opens an
 * android.hardware.Camera of a facing and runs its preview, on a thread of its own.
 */
public interface TuCameraBuilder {
    boolean open(CameraConfigs.CameraFacing facing);

    CameraConfigs.CameraFacing getFacing();

    /** Whether the open camera faces back. */
    boolean isBackFacingCameraPresent();

    Camera getOrginCamera();

    Camera.CameraInfo getInfo();

    Camera.Parameters getParameters();

    /** The camera's own thread, where it is opened. */
    Handler getHandler();

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback);

    void addCallbackBuffer(byte[] buffer);

    boolean startPreview();

    /** PAUSE_PREVIEW stops the preview, STOP lets the camera go. */
    void changeStatus(CameraConfigs.CameraState status);
}
