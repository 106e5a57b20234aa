package org.lasque.tusdk.cx.hardware.camera2;

import java.util.List;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.TuSdkFace;

/**
 * Camera对焦操作
 *
 */
public interface TuCamera2Focus
{
    /**
     * 自动对焦监听
     *
     */
    public interface TuCamera2FocusListener
    {
        /**
         * 自动对焦开始执行
         *
         * @param focus TuCameraFocus
         */
        void onFocusStart(TuCamera2Focus focus);

        /**
         * 自动对焦完成
         *
         * @param success 是否成功
         * @param focusSetting 当前对焦设置
         */
        void onAutoFocus(boolean success, TuCamera2Focus focusSetting);
    }

    /**
     * 人脸对焦设置
     *
     */
    public interface TuCamera2FocusFaceListener
    {
        /**
         * 人脸位置监听
         *
         * @param faces 人脸位置数据
         * @param originSize picture size
         */
        void onFocusFaceDetection(List<TuSdkFace> faces, TuSdkSize originSize);
    }

    /**
     * 配置对焦策略
     *
     * @param cameraBuilder Camera Builder
     * @param cameraOrient Camera2方向设置
     * @param cameraSize Camera2尺寸设置
     */
    void configure(TuCamera2Builder cameraBuilder, TuCamera2Orient cameraOrient, TuCamera2Size cameraSize);

    /**
     * 是否允许相机对焦
     *
     * @return Value
     */
    boolean allowFocusToShot();

    /**
     * 通过手动触发捕获的点进行聚焦
     *
     * @param listener 自动聚焦监听
     */
    void autoFocus(TuCamera2FocusListener listener);

    /**
     * 变更Camera状态
     *
     * @param state 状态
     */
    void changeStatus(CameraConfigs.CameraState state);
}
