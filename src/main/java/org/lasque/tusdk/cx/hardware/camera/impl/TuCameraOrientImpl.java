/*
 * Works out how camera frames and captured photos should be rotated and mirrored. The inputs are
 * the sensor mount angle, the camera facing, the display rotation, the mirroring flags and a
 * requested output orientation. configure stores the builder and caches the preview orientation
 * once per call. captureOrientation recomputes the value at shot time and may swap in the live
 * device angle from an orientation listener. changeStatus keeps that listener running only while
 * the camera is starting, previewing or preparing a shot. Without a builder, the queries fall back
 * to Up, a rotation of 0 and back facing.
 */
package org.lasque.tusdk.cx.hardware.camera.impl;

import android.content.Context;
import android.hardware.Camera;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.listener.TuSdkOrientationEventListener;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraState;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.hardware.camera.TuCameraBuilder;
import org.lasque.tusdk.cx.hardware.camera.TuCameraOrient;

/**
 * 系统相机方向管理
 * 
 */
public class TuCameraOrientImpl implements TuCameraOrient
{
    /**
     * Cached by configure and Up until then. Changes to the mirror or output settings reach the
     * preview only at the next configure.
     */
    private ImageOrientation previewOrientation = ImageOrientation.Up;
    private TuCameraBuilder builder;

    private boolean mirrorFrontFacing;
    private boolean mirrorRearFacing;
    /**
     * Read only by captureOrientation, where it cancels front mirroring for captured photos but
     * not for the preview.
     */
    private boolean disableMirrorFrontFacing;
    private InterfaceOrientation outputImageOrientation = InterfaceOrientation.Portrait;
    private final TuSdkOrientationEventListener orientationListener = new TuSdkOrientationEventListener(TuSdkContext.context());

    /**
     * Uses the Context overload, so the display rotation comes from ContextUtils for the SDK
     * context.
     */
    private ImageOrientation computeOutputOrientation()
    {
        if (builder == null) return ImageOrientation.Up;
        return computerOutputOrientation(TuSdkContext.context(), deviceRotation(), isBackFacing(), isHorizontallyMirrorRearFacingCamera(), isHorizontallyMirrorFrontFacingCamera(), getOutputImageOrientation());
    }

    /**
     * Null orientations count as Portrait. The interface and output degrees are added together,
     * then subtracted from the sensor angle for the back camera and added to it for the front
     * camera. Example: a sensor at 90 with a degree sum of 90 gives getWithDegrees(0) for back and
     * getWithDegrees(180) for front. Each switch's default gives the same result as its Portrait
     * case.
     */
    public static ImageOrientation computerOutputOrientation(int deviceRotation, boolean backFacing, InterfaceOrientation interfaceRotation, boolean mirrorRearFacing, boolean mirrorFrontFacing, InterfaceOrientation outputRatation)
    {
        if (interfaceRotation == null) interfaceRotation = InterfaceOrientation.Portrait;
        if (outputRatation == null) outputRatation = InterfaceOrientation.Portrait;
        int disaplyTotationRelative = interfaceRotation.getDegree() + outputRatation.getDegree();

        ImageOrientation imageOrientation;
        if (backFacing)
        {
            InterfaceOrientation backFacingRotation = InterfaceOrientation.getWithDegrees(deviceRotation - disaplyTotationRelative);
            if (mirrorRearFacing)
            {
                // Compared with the plain table below, mirroring swaps the two portrait results
                // (Portrait gives UpMirrored instead of Down) while the landscape cases keep their
                // side and only add mirroring.
                switch (backFacingRotation)
                {
                    case Portrait:
                        imageOrientation = ImageOrientation.UpMirrored;
                        break;
                    case PortraitUpsideDown:
                        imageOrientation = ImageOrientation.DownMirrored;
                        break;
                    case LandscapeRight:
                        imageOrientation = ImageOrientation.RightMirrored;
                        break;
                    case LandscapeLeft:
                        imageOrientation = ImageOrientation.LeftMirrored;
                        break;
                    default:
                        imageOrientation = ImageOrientation.UpMirrored;
                        break;
                }
            }
            else
            {
                switch (backFacingRotation)
                {
                    case Portrait:
                        imageOrientation = ImageOrientation.Down;
                        break;
                    case PortraitUpsideDown:
                        imageOrientation = ImageOrientation.Up;
                        break;
                    case LandscapeRight:
                        imageOrientation = ImageOrientation.Right;
                        break;
                    case LandscapeLeft:
                        imageOrientation = ImageOrientation.Left;
                        break;
                    default:
                        imageOrientation = ImageOrientation.Down;
                        break;
                }
            }
        }
        else
        {
            // 前置摄像头旋转顺序是user-space, 而后置摄像机以device-space进行旋转的
            InterfaceOrientation frontFacingRotation = InterfaceOrientation.getWithDegrees(deviceRotation + disaplyTotationRelative);

            // Same pattern as the back camera: mirroring maps Portrait to DownMirrored instead of
            // Up, and landscape only adds mirroring.
            if (mirrorFrontFacing)
            {
                switch (frontFacingRotation)
                {
                    case Portrait:
                        imageOrientation = ImageOrientation.DownMirrored;
                        break;
                    case PortraitUpsideDown:
                        imageOrientation = ImageOrientation.UpMirrored;
                        break;
                    case LandscapeRight:
                        imageOrientation = ImageOrientation.RightMirrored;
                        break;
                    case LandscapeLeft:
                        imageOrientation = ImageOrientation.LeftMirrored;
                        break;
                    default:
                        imageOrientation = ImageOrientation.DownMirrored;
                        break;
                }
            }
            else
            {
                switch (frontFacingRotation)
                {
                    case Portrait:
                        imageOrientation = ImageOrientation.Up;
                        break;
                    case PortraitUpsideDown:
                        imageOrientation = ImageOrientation.Down;
                        break;
                    case LandscapeRight:
                        imageOrientation = ImageOrientation.Right;
                        break;
                    case LandscapeLeft:
                        imageOrientation = ImageOrientation.Left;
                        break;
                    default:
                        imageOrientation = ImageOrientation.Up;
                        break;
                }
            }
        }
        return imageOrientation;
    }

    /**
     * Convenience overload that reads the current display rotation from the given context before
     * calling the core computation.
     */
    public static ImageOrientation computerOutputOrientation(Context context, int deviceRotation, boolean backFacing, boolean mirrorRearFacing, boolean mirrorFrontFacing, InterfaceOrientation outputRatation)
    {
        InterfaceOrientation interfaceRotation = ContextUtils.getInterfaceRotation(context);
        return computerOutputOrientation(deviceRotation, backFacing, interfaceRotation, mirrorRearFacing, mirrorFrontFacing, outputRatation);
    }

    @Override public ImageOrientation captureOrientation()
    {
        if (builder == null) return ImageOrientation.Up;

        // Front mirroring counts for captures only when it is switched on and not disabled.
        boolean mirrorFrontFacing = isHorizontallyMirrorFrontFacingCamera() && !isDisableMirrorFrontFacing();
        InterfaceOrientation interfaceOrientation = orientationListener.getOrien();

        // 如果没有后置摄影机，或者启用镜像，则使用传感器获取角度
        if ((!builder.isBackFacingCameraPresent() && !mirrorFrontFacing) || (builder.isBackFacingCameraPresent() && isHorizontallyMirrorRearFacingCamera()))
        {
            interfaceOrientation = InterfaceOrientation.getWithDegrees(orientationListener.getDeviceAngle());
        }

        return computerOutputOrientation(deviceRotation(), isBackFacing(), interfaceOrientation, isHorizontallyMirrorRearFacingCamera(), mirrorFrontFacing, getOutputImageOrientation());
    }

    @Override public void changeStatus(CameraState status)
    {
        // Every other state, including STOP, PAUSE_PREVIEW and SHOTED, turns the orientation
        // listener off.
        switch (status)
        {
            case START:
            case START_PREVIEW:
            case PREPARE_SHOT:
                orientationListener.enable();
                break;
            default:
                orientationListener.disable();
                break;
        }
    }

    @Override public void configure(TuCameraBuilder builder)
    {
        // A null builder is logged and ignored, which keeps the earlier builder and cached preview
        // orientation.
        if (builder == null)
        {
            TLog.e("%s configure builder is empty.", "TuCameraOrientationImpl");
            return;
        }

        this.builder = builder;
        orientationListener.enable();
        // Computed once per configure, so later display or setting changes do not reach
        // previewOrientation until the next configure.
        previewOrientation = computeOutputOrientation();
    }

    @Override public int deviceAngle()
    {
        // The sum is returned as is, with no wrapping into 0–359.
        return orientationListener.getDeviceAngle() + getOutputImageOrientation().getDegree();
    }

    @Override public int deviceRotation()
    {
        // Returns the sensor mount angle from Camera.CameraInfo, or 0 when there is no builder or
        // no info.
        if (builder == null) return 0;
        Camera.CameraInfo info = builder.getInfo();
        return info != null ? info.orientation : 0;
    }

    public InterfaceOrientation getOutputImageOrientation()
    {
        return outputImageOrientation;
    }

    @Override public boolean isBackFacing()
    {
        // A missing builder or missing camera info counts as back facing.
        if (builder == null) return true;
        Camera.CameraInfo info = builder.getInfo();
        return (info == null || info.facing == Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public boolean isDisableMirrorFrontFacing()
    {
        return disableMirrorFrontFacing;
    }

    public boolean isHorizontallyMirrorFrontFacingCamera()
    {
        return mirrorFrontFacing;
    }

    public boolean isHorizontallyMirrorRearFacingCamera()
    {
        return mirrorRearFacing;
    }

    @Override public boolean isMirror()
    {
        // Without a builder, true if either flag is set. With one, the flag is picked by whether
        // the device has a back camera, not by the open camera.
        if (builder == null) return mirrorFrontFacing || mirrorRearFacing;
        return builder.isBackFacingCameraPresent() ? mirrorRearFacing : mirrorFrontFacing;
    }

    @Override public ImageOrientation previewOrientation()
    {
        return previewOrientation;
    }

    @Override public void setDeviceOrientListener(TuSdkOrientationEventListener.TuSdkOrientationDelegate deviceOrientationDelegate, TuSdkOrientationEventListener.TuSdkOrientationDegreeDelegate angleDelegate)
    {
        orientationListener.setDelegate(deviceOrientationDelegate, angleDelegate);
    }

    @Override public void setDisableMirrorFrontFacing(boolean disableMirrorFrontFacing)
    {
        this.disableMirrorFrontFacing = disableMirrorFrontFacing;
    }

    /**
     * These flags affect captureOrientation right away, and the cached preview orientation only at
     * the next configure.
     */
    @Override public void setHorizontallyMirrorFrontFacingCamera(boolean mirrorFrontFacing)
    {
        this.mirrorFrontFacing = mirrorFrontFacing;
    }

    @Override public void setHorizontallyMirrorRearFacingCamera(boolean mirrorRearFacing)
    {
        this.mirrorRearFacing = mirrorRearFacing;
    }

    @Override public void setOutputImageOrientation(InterfaceOrientation outputImageOrientation)
    {
        // Null is ignored and the previous orientation kept, so getOutputImageOrientation never
        // returns null.
        if (outputImageOrientation == null) return;
        this.outputImageOrientation = outputImageOrientation;
    }
}
