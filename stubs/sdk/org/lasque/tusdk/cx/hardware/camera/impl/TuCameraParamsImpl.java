package org.lasque.tusdk.cx.hardware.camera.impl;

import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraAntibanding;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraFlash;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraState;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraWhiteBalance;
import org.lasque.tusdk.cx.hardware.camera.TuCameraBuilder;
import org.lasque.tusdk.cx.hardware.camera.TuCameraParams;

/**
 * Stand-in for the TuSDK core class TuCameraParamsImpl, which can't be had: flash, exposure,
 * white balance, antibanding and zoom of an android.hardware.Camera, each set when the camera
 * has it. With unified parameters a newly opened camera gets the last one's flash, white balance
 * and antibanding. The modes of CameraConfigs map, in their order, to the strings below.
 */
public class TuCameraParamsImpl implements TuCameraParams {
    private static final String[] FLASH = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_TORCH};
    private static final String[] ANTIBANDING = {Camera.Parameters.ANTIBANDING_OFF, Camera.Parameters.ANTIBANDING_AUTO, Camera.Parameters.ANTIBANDING_50HZ, Camera.Parameters.ANTIBANDING_60HZ};
    private static final String[] WHITE_BALANCE = {Camera.Parameters.WHITE_BALANCE_AUTO, Camera.Parameters.WHITE_BALANCE_INCANDESCENT, Camera.Parameters.WHITE_BALANCE_FLUORESCENT, Camera.Parameters.WHITE_BALANCE_DAYLIGHT, Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT};

    private TuCameraBuilder builder;
    private boolean unifiedParameters;
    private CameraFlash flashMode = CameraFlash.Off;
    private CameraWhiteBalance whiteBalance;
    private CameraAntibanding antibanding;

    @Override
    public void changeStatus(CameraState status) {
    }

    @Override
    public void configure(TuCameraBuilder builder) {
        this.builder = builder;
        if (!unifiedParameters) {
            flashMode = CameraFlash.Off;
            whiteBalance = null;
            antibanding = null;
        }
        setFlashMode(flashMode);
        setWhiteBalance(whiteBalance);
        setAntibandingMode(antibanding);
    }

    @Override
    public void setUnifiedParameters(boolean unifiedParameters) {
        this.unifiedParameters = unifiedParameters;
    }

    @Override
    public boolean canSupportFlash() {
        Camera.Parameters p = parameters();
        return TuSdkContext.context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                && p != null && has(p.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_ON);
    }

    @Override
    public CameraFlash getFlashMode() {
        return flashMode;
    }

    @Override
    public void setFlashMode(CameraFlash mode) {
        flashMode = mode == null ? CameraFlash.Off : mode;
        Camera.Parameters p = parameters();
        if (p == null || !has(p.getSupportedFlashModes(), FLASH[flashMode.ordinal()])) return;
        p.setFlashMode(FLASH[flashMode.ordinal()]);
        apply(p);
    }

    @Override
    public void setExposureCompensation(int value) {
        Camera.Parameters p = parameters();
        if (p == null) return;
        p.setExposureCompensation(Math.max(p.getMinExposureCompensation(), Math.min(p.getMaxExposureCompensation(), value)));
        apply(p);
    }

    @Override
    public void setWhiteBalance(CameraWhiteBalance mode) {
        whiteBalance = mode;
        Camera.Parameters p = parameters();
        if (mode == null || p == null || !has(p.getSupportedWhiteBalance(), WHITE_BALANCE[mode.ordinal()])) return;
        p.setWhiteBalance(WHITE_BALANCE[mode.ordinal()]);
        apply(p);
    }

    @Override
    public void setAntibandingMode(CameraAntibanding mode) {
        antibanding = mode;
        Camera.Parameters p = parameters();
        if (mode == null || p == null || !has(p.getSupportedAntibanding(), ANTIBANDING[mode.ordinal()])) return;
        p.setAntibanding(ANTIBANDING[mode.ordinal()]);
        apply(p);
    }

    /** Smooth zoom when the camera has it, else a jump; kept within the camera's zoom range. */
    @Override
    public void setZoom(int value, boolean smooth) {
        Camera.Parameters p = parameters();
        if (p == null || !p.isZoomSupported()) return;
        int zoom = Math.max(0, Math.min(p.getMaxZoom(), value));
        if (smooth && p.isSmoothZoomSupported()) {
            builder.getOrginCamera().startSmoothZoom(zoom);
            return;
        }
        p.setZoom(zoom);
        apply(p);
    }

    private Camera.Parameters parameters() {
        return builder == null ? null : builder.getParameters();
    }

    private void apply(Camera.Parameters p) {
        builder.getOrginCamera().setParameters(p);
    }

    private static boolean has(List<String> values, String value) {
        return values != null && values.contains(value);
    }
}
