package org.lasque.tusdk.cx.hardware.camera.impl;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;

import org.lasque.tusdk.core.secret.StatisticsManger;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraFacing;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraState;
import org.lasque.tusdk.cx.hardware.camera.TuCameraBuilder;
import org.lasque.tusdk.modules.components.ComponentActType;

/**
 * Stand-in for the TuSDK core class TuCameraBuilderImpl, which can't be had: opens the first
 * android.hardware.Camera of the facing asked for, on its own handler thread.
 */
public class TuCameraBuilderImpl implements TuCameraBuilder {
    private final HandlerThread thread = new HandlerThread("TuSDK_Camera");
    private final Handler handler;
    private CameraFacing facing;
    private Camera camera;
    private Camera.CameraInfo info;

    public TuCameraBuilderImpl() {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public boolean open(CameraFacing facing) {
        releaseCamera();
        int wanted = facing == CameraFacing.Front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing != wanted) continue;
            try {
                camera = Camera.open(id);
            } catch (RuntimeException e) {
                TLog.e(e, "%s open camera %d failed", "TuCameraBuilderImpl", id);
                return false;
            }
            this.facing = facing;
            this.info = cameraInfo;
            StatisticsManger.appendComponent(facing == CameraFacing.Back ? ComponentActType.camera_action_faceing_back : ComponentActType.camera_action_faceing_front);
            return true;
        }
        TLog.e("%s no camera faces %s", "TuCameraBuilderImpl", facing);
        return false;
    }

    @Override
    public CameraFacing getFacing() {
        return facing;
    }

    @Override
    public boolean isBackFacingCameraPresent() {
        return facing == CameraFacing.Back;
    }

    @Override
    public Camera getOrginCamera() {
        return camera;
    }

    @Override
    public Camera.CameraInfo getInfo() {
        return info;
    }

    @Override
    public Camera.Parameters getParameters() {
        return camera == null ? null : camera.getParameters();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (camera == null) return;
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            TLog.e(e, "%s setPreviewTexture failed", "TuCameraBuilderImpl");
        }
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        if (camera != null) camera.setPreviewCallbackWithBuffer(callback);
    }

    @Override
    public void addCallbackBuffer(byte[] buffer) {
        if (camera != null) camera.addCallbackBuffer(buffer);
    }

    @Override
    public boolean startPreview() {
        if (camera == null) return false;
        try {
            camera.startPreview();
            return true;
        } catch (RuntimeException e) {
            TLog.e(e, "%s startPreview failed", "TuCameraBuilderImpl");
            return false;
        }
    }

    @Override
    public void changeStatus(CameraState status) {
        if (camera == null) return;
        if (status == CameraState.PAUSE_PREVIEW) camera.stopPreview();
        if (status == CameraState.STOP) releaseCamera();
    }

    private void releaseCamera() {
        if (camera == null) return;
        camera.setPreviewCallbackWithBuffer(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
