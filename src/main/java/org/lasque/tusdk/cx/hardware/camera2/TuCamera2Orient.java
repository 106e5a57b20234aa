package org.lasque.tusdk.cx.hardware.camera2;

import org.lasque.tusdk.core.listener.TuSdkOrientationEventListener;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

/**
 * Camera2方向设置
 *
 */
public interface TuCamera2Orient
{
    /**
     * 设置反转前置摄像头镜像
     *
     * @param disable 默认 false
     */
    void setDisableMirrorFrontFacing(boolean disable);

    /**
     * 配置方向设置
     *
     * @param cameraBuilder Camera Builder
     */
    void configure(TuCamera2Builder cameraBuilder);

    /**
     * 变更Camera状态
     *
     * @param state 状态
     */
    void changeStatus(CameraConfigs.CameraState state);

    /**
     * 设置用于捕获的图像方向
     *
     * @param orientation 方向，默认值为InterfaceOrientation.Portrait
     */
    void setOutputImageOrientation(InterfaceOrientation orientation);

    /**
     * 设备重力角度值
     * @return 设备重力角度值
     */
    int deviceAngle();

    /**
     * Camera2旋转角度值
     * @return Camera2旋转角度值
     */
    int deviceRotation();

    /**
     * 预览图像方向
     * @return 预览图像方向
     */
    ImageOrientation previewOrientation();

    /**
     * 捕获图像方向
     * @return  捕获图像方向
     */
    ImageOrientation captureOrientation();

    /**
     * 是否是后置
     * @return 是否是后置
     */
    boolean isBackFacing();

    /**
     * 预览是否镜像
     * @return 预览是否镜像
     */
    boolean isMirror();

    /**
     * 是否开启后置摄像头镜像
     *
     * @param isMirror 是否开启后置摄像头镜像
     */
    void setHorizontallyMirrorRearFacingCamera(boolean isMirror);

    /**
     * 是否开启前置摄像头镜像
     *
     * @param isMirror 是否开启前置摄像头镜像，默认: TRUE
     */
    void setHorizontallyMirrorFrontFacingCamera(boolean isMirror);

    /**
     * 开启方向监听器
     *
     * @param delegate 设置图片输出方向的代理
     * @param degreeDelegate 设置图片输出方向角度的代理
     */
    void setDeviceOrientListener(TuSdkOrientationEventListener.TuSdkOrientationDelegate delegate, TuSdkOrientationEventListener.TuSdkOrientationDegreeDelegate degreeDelegate);
}
