package com.live.sdk.camera;

/**
 * Stand-in for the live SDK's CameraData (camera and RTMP push, a device which can't be had
 * here): the open camera; id 1 is the front camera, 0 the back one.
 */
public class CameraData {

    public int cameraID;

    public CameraData(int cameraID) {
        this.cameraID = cameraID;
    }
}
