package org.lasque.tusdk.core.utils.hardware;

/**
 * Stand-in for the TuSDK core class CameraConfigs, which can't be had: the camera's facings,
 * states and modes.
 */
public class CameraConfigs {
    public enum CameraFacing { Back, Front }

    public enum CameraState { START, START_PREVIEW, PAUSE_PREVIEW, PREPARE_SHOT, SHOTED, STOP }

    public enum CameraAutoFocus { Off, Auto, ContinuousPicture }

    public enum CameraFlash { Off, Auto, On, Torch }

    public enum CameraAntibanding { Off, Auto, RATE_50HZ, RATE_60HZ }

    public enum CameraWhiteBalance { Auto, Incandescent, Fluorescent, Daylight, CloudyDaylight }
}
