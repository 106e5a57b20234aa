/*
 * Camera contract that splits the work into swappable parts: builder, params, size, orient, focus
 * and shot, each with a getter and a setter. It covers the preview lifecycle (start with or
 * without a facing, pause, resume, stop, rotate), taking a photo and releasing the camera. State
 * changes reach a TuCameraListener as a CameraState together with the camera.
 */
package org.lasque.tusdk.cx.hardware.camera;

import android.hardware.Camera;

import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.cx.seles.extend.TuSurfaceTextureHolder;

public interface TuCamera {

    TuCameraBuilder cameraBuilder();

    TuCameraParams cameraParams();

    TuCameraSize cameraSize();

    TuCameraOrient cameraOrient();

    TuCameraFocus cameraFocus();

    TuCameraShot cameraShot();

    void setCameraBuilder(TuCameraBuilder builder);

    void setCameraParams(TuCameraParams params);

    void setCameraSize(TuCameraSize size);

    void setCameraOrient(TuCameraOrient orient);

    void setCameraFocus(TuCameraFocus focus);

    void setCameraShot(TuCameraShot shot);

    void setCameraListener(TuCameraListener cameraListener);

    void setPreviewCallback(Camera.PreviewCallback previewCallback);

    void setSurfaceHolder(TuSurfaceTextureHolder surfaceHolder);

    void setFullFrame(boolean fullFrame);

    void setDefaultRatio(float defaultRatio);

    public void setShotRegionRatio(float shotRegionRatio);

    /**
     * The boolean results report whether the request was accepted; the facing overload picks front
     * or back.
     */
    boolean startPreview(CameraConfigs.CameraFacing facing);

    boolean startPreview();

    void stopPreview();

    boolean pausePreview();

    boolean resumePreview();

    boolean rotateCamera();

    boolean shotPhoto();

    boolean prepare();

    void release();

    CameraConfigs.CameraFacing getFacing();

    CameraConfigs.CameraState getStatus();

    /**
     * Callback for every camera state change; it receives the new state and the camera that
     * changed.
     */
    interface TuCameraListener
    {
        public void onStatusChanged(CameraConfigs.CameraState newStatus, TuCamera camera);
    }

}
