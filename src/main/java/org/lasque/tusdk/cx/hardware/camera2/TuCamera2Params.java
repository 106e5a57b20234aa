package org.lasque.tusdk.cx.hardware.camera2;

import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

/**
 * Camera参数设置
 *
 */
public interface TuCamera2Params
{
    /**
     * 设置相机闪光灯模式

     * @param flash 闪光灯模式参数
     */
    void setFlashMode(CameraConfigs.CameraFlash flash);

    /**
     * 获取当前相机模式
     *
     * @return 闪光灯模式参数
     */
    CameraConfigs.CameraFlash getFlashMode();

    /**
     * 是否可以设置闪光灯
     *
     * @return YES,可以设置闪光灯
     */
    boolean canSupportFlash();

    /**
     * 设置相机的白平衡模式
     *
     * @param whiteBalanceMode 白平衡模式参数
     */
    void setWhiteBalance(CameraConfigs.CameraWhiteBalance whiteBalanceMode);

    /**
     * 相机抗干扰
     *
     * @param antibanding 抗干扰设置
     */
    void setAntibandingMode(CameraConfigs.CameraAntibanding antibanding);

    /**
     * 设置相机曝光补偿
     *
     * @param indexOffset 曝光补偿索引
     */
    void setExposureCompensation(final int indexOffset);

    /**
     * Camera 缩放
     *
     * @param newZoom 缩放值
     * @param smooth 是否平滑过渡缩放
     */
    void setZoom(int newZoom, boolean smooth);

    /**
     * 配置参数设置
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
}
