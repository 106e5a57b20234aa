package com.live.sdk.camera;

/**
 * Stand-in for the live SDK's CameraListener (camera and RTMP push, a device which can't be had
 * here): what the camera view tells of its camera.
 */
public interface CameraListener {

    void onOpenSuccess();

    void onOpenFail(int error);

    void onCameraChange();
}
