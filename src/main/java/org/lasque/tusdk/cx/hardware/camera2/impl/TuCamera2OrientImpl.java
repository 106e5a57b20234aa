/*
 * Works out how camera frames should be rotated and mirrored for a Camera2 lens. It combines the
 * sensor orientation and lens facing, read from the builder given to configure, with an
 * orientation sensor listener and the mirror flags. Before configure, the orientation queries
 * return Up, rotation 0 and back facing. The preview orientation is computed once in configure and
 * cached, so changes to the output orientation or mirror flags show up in previewOrientation only
 * after configure runs again. changeStatus turns the sensor listener on only while previewing or
 * preparing a shot.
 */
package org.lasque.tusdk.cx.hardware.camera2.impl;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.listener.TuSdkOrientationEventListener;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.Camera2Helper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.hardware.camera.impl.TuCameraOrientImpl;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Builder;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Orient;

/**
 * 旋转接口
 *
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TuCamera2OrientImpl implements TuCamera2Orient
{

    /**
     * Set only by configure with a non-null value; while it is null, the orientation methods fall
     * back to Up, rotation 0 and back facing.
     */
    private TuCamera2Builder cameraBuilder;

    /**
     * 输出图像方向, 调整该参数后重新调用 {@link #configure(TuCamera2Builder)} 以更新预览方向
     */
    private InterfaceOrientation outputImageOrientation = InterfaceOrientation.Portrait;

    /**
     * 后置镜头水平镜像
     */
    private boolean horizontallyMirrorRearFacingCamera;

    /**
     * 前置镜头水平镜像
     */
    private boolean horizontallyMirrorFrontFacingCamera;

    /**
     * 禁用前置镜头时的镜像功能
     */
    private boolean disableMirrorFrontFacing;

    /**
     * 当前预览方向
     */
    private ImageOrientation currentPreviewOrientation = ImageOrientation.Up;

    /** 设备方向感应器 */
    private final TuSdkOrientationEventListener orientationListener = new TuSdkOrientationEventListener(TuSdkContext.context());

    /**
     * Preview request builder of the configured camera, or null before configure; here it is only
     * used for logging.
     */
    private CaptureRequest.Builder previewRequestBuilder()
    {
        if (cameraBuilder == null) return null;
        return cameraBuilder.getPreviewBuilder();
    }

    /**
     * Passes sensor rotation, lens facing, both mirror flags and the requested output orientation
     * to the shared helper; configure uses the result to fill currentPreviewOrientation.
     */
    private ImageOrientation computeOutputOrientation()
    {
        if (cameraBuilder == null) return ImageOrientation.Up;
        return TuCameraOrientImpl.computerOutputOrientation(TuSdkContext.context(), deviceRotation(), isBackFacing(), isHorizontallyMirrorRearFacingCamera(), isHorizontallyMirrorFrontFacingCamera(), getOutputImageOrientation());
    }

    /**
     * 拍摄图像方向
     *
     * @return
     */
    @Override
    public ImageOrientation captureOrientation()
    {
        if (cameraBuilder == null) return ImageOrientation.Up;
        // Front mirroring counts only when it is enabled and not disabled, so with both flags
        // true, mirror is false.
        boolean mirror = isHorizontallyMirrorFrontFacingCamera() && !isDisableMirrorFrontFacing();
        // Starts from the listener's coarse interface orientation.
        InterfaceOrientation dOientation = orientationListener.getOrien();
        // When the builder reports no back-facing camera and mirror is off, or reports one and
        // rear mirroring is on, the orientation is rebuilt from the exact device angle instead.
        if ((!cameraBuilder.isBackFacingCameraPresent() && !mirror) ||
                (cameraBuilder.isBackFacingCameraPresent() && isHorizontallyMirrorRearFacingCamera()))
            dOientation = InterfaceOrientation.getWithDegrees(orientationListener.getDeviceAngle());
        // Unlike computeOutputOrientation, this overload gets the chosen device orientation and
        // the combined front mirror value rather than the raw front flag.
        return TuCameraOrientImpl.computerOutputOrientation(deviceRotation(), isBackFacing(), dOientation, isHorizontallyMirrorRearFacingCamera(), mirror, getOutputImageOrientation());
    }

    /**
     * @param stat 相机状态
     */
    @Override
    public void changeStatus(CameraConfigs.CameraState stat)
    {
        // Only START_PREVIEW and PREPARE_SHOT keep the sensor listener running; every other state
        // turns it off.
        if (stat != CameraConfigs.CameraState.START_PREVIEW && stat != CameraConfigs.CameraState.PREPARE_SHOT)
            orientationListener.disable();
        else
            orientationListener.enable();
    }

    /**
     * 配置参数
     *
     * @param cameraBuilder 相机镜头控制接口
     */
    @Override
    public void configure(TuCamera2Builder cameraBuilder)
    {
        // A null builder is logged and ignored, so any earlier builder and cached preview
        // orientation stay in effect.
        if (cameraBuilder == null)
        {
            TLog.e("%s configure builder is empty.", "TuCamera2OrientationImpl");
            return;
        }
        this.cameraBuilder = cameraBuilder;
        orientationListener.enable();
        // Cached here; previewOrientation returns this value until the next configure.
        this.currentPreviewOrientation = computeOutputOrientation();
    }

    /**
     * 设备角度, 例如 竖屏:0度, 横屏:90度(9点钟方向), 这里是可以用于将图片转为正的
     *
     * @return
     */
    @Override
    public int deviceAngle()
    {
        // The sum is not wrapped to 360, so a device angle of 270 plus an output orientation of
        // 180 degrees gives 450.
        return orientationListener.getDeviceAngle() + getOutputImageOrientation().getDegree();
    }

    /**
     * 设备角度 Rotation
     *
     * @return
     */
    @Override
    public int deviceRotation()
    {
        // Returns 0 when there is no builder, no characteristics, or no SENSOR_ORIENTATION key;
        // otherwise it is the sensor's clockwise mounting angle.
        if (this.cameraBuilder == null) return 0;
        CameraCharacteristics cameraCharacteristics = this.cameraBuilder.getCharacteristics();
        if (cameraCharacteristics == null) return 0;
        Integer sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return sensorOrientation != null ? sensorOrientation : 0;
    }

    /**
     * 是否为后置镜头
     *
     * @return
     */
    @Override
    public boolean isBackFacing()
    {
        // A missing builder, characteristics or LENS_FACING value all count as back facing; only a
        // reported non-back facing gives false.
        if (this.cameraBuilder == null) return true;
        CameraCharacteristics cameraCharacteristics = this.cameraBuilder.getCharacteristics();
        if (cameraCharacteristics == null) return true;
        Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
        return facing == null || facing == CameraCharacteristics.LENS_FACING_BACK;
    }

    /**
     * 输出图像方向
     *
     * @return
     */
    public InterfaceOrientation getOutputImageOrientation()
    {
        return outputImageOrientation;
    }

    /**
     * 是否禁用前置摄像头镜像
     *
     * @return
     */
    public boolean isDisableMirrorFrontFacing()
    {
        return disableMirrorFrontFacing;
    }

    /**
     * 前置镜头是否启用了水平镜像
     *
     * @return
     */
    public boolean isHorizontallyMirrorFrontFacingCamera()
    {
        return horizontallyMirrorFrontFacingCamera;
    }

    /**
     * 后置镜头是否启用了水平镜像
     *
     * @return
     */
    public boolean isHorizontallyMirrorRearFacingCamera()
    {
        return horizontallyMirrorRearFacingCamera;
    }

    /**
     * 镜头是否为镜像状态
     *
     * @return
     */
    @Override
    public boolean isMirror()
    {
        // Uses the flag of the active lens.
        if (isBackFacing()) return this.horizontallyMirrorRearFacingCamera;
        // Unlike captureOrientation, this does not take disableMirrorFrontFacing into account.
        return this.horizontallyMirrorFrontFacingCamera;
    }

    public void logParams()
    {
        if (this.cameraBuilder == null) return;
        Camera2Helper.logBuilder(this.cameraBuilder.getCharacteristics(), previewRequestBuilder());
    }

    /**
     * 当前预览方向
     *
     * @return 图像方向
     */
    @Override
    public ImageOrientation previewOrientation()
    {
        return this.currentPreviewOrientation;
    }

    /**
     * 配置设备方向监听事件
     *
     * @param listener 设备方向监听事件
     * @param degreeListener 精准的设备方向监听事件
     */
    @Override
    public void setDeviceOrientListener( TuSdkOrientationEventListener.TuSdkOrientationDelegate listener, TuSdkOrientationEventListener.TuSdkOrientationDegreeDelegate degreeListener)
    {
        // Both delegates are handed to the one sensor listener this object owns.
        orientationListener.setDelegate(listener, degreeListener);
    }

    /**
     * 禁用前置摄像头镜像
     *
     * @param disableMirror 是否禁用镜像
     */
    @Override
    public void setDisableMirrorFrontFacing(boolean disableMirror)
    {
        this.disableMirrorFrontFacing = disableMirror;
    }

    /**
     * 前置镜头是否启用了水平镜像
     *
     * @param flag
     */
    @Override
    public void setHorizontallyMirrorFrontFacingCamera(boolean flag)
    {
        this.horizontallyMirrorFrontFacingCamera = flag;
    }

    /**
     * 后置镜头是否启用了水平镜像
     *
     * @param flag
     */
    @Override
    public void setHorizontallyMirrorRearFacingCamera(boolean flag)
    {
        this.horizontallyMirrorRearFacingCamera = flag;
    }

    /**
     * 设置图像输出方向
     *
     * @param orientation 方向
     */
    @Override
    public void setOutputImageOrientation(InterfaceOrientation orientation)
    {
        // Null keeps the current orientation; the cached preview orientation is not recomputed
        // until configure.
        if (orientation == null) return;
        this.outputImageOrientation = orientation;
    }
}
