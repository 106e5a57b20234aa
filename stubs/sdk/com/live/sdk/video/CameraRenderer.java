package com.live.sdk.video;

import org.lasque.tusdk.core.listener.TuSdkOrientationEventListener;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.cx.api.TuFilterEngine;
import org.lasque.tusdk.cx.api.impl.TuFilterEngineImpl;

/**
 * Stand-in for the live SDK's camera renderer (camera and RTMP push, a device which can't be had
 * here), which hands the camera frames through the TuSDK filter engine. No frame is drawn here:
 * the engine is created as the SDK creates it but never initialised (its requestInit needs the
 * filter SDK's native library), and the camera side, orientation and landscape settings are
 * taken and not used.
 */
public class CameraRenderer {

    private final TuFilterEngine filterEngine = new TuFilterEngineImpl();

    public void updateTuSDKFilterEngineCameraInfo(CameraConfigs.CameraFacing facing) {
    }

    public TuFilterEngine getFilterEngine() {
        return filterEngine;
    }

    public void setOrientationListener(TuSdkOrientationEventListener listener) {
    }

    public void setLandscape(boolean landscape) {
    }
}
