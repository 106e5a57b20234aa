/*
 * Camera-parameter part covering flash, exposure compensation, white balance, antibanding and
 * zoom; it follows camera state through changeStatus and is set up from the builder.
 */
package org.lasque.tusdk.cx.hardware.camera;

import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

public interface TuCameraParams {


    void changeStatus(CameraConfigs.CameraState status);

    void configure(TuCameraBuilder builder);

    void setUnifiedParameters(boolean unifiedParameters);

    boolean canSupportFlash();

    CameraConfigs.CameraFlash getFlashMode();

    void setFlashMode(CameraConfigs.CameraFlash flashMode);

    void setExposureCompensation(int compensationValue);

    void setWhiteBalance(CameraConfigs.CameraWhiteBalance whiteBalance);

    void setAntibandingMode(CameraConfigs.CameraAntibanding antibandingMode);

    /**
     * The flag selects smooth zooming instead of jumping straight to the value.
     */
    void setZoom(int zoomValue, boolean isSmooth);
}
