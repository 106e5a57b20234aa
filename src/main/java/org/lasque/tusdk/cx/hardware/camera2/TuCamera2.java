package org.lasque.tusdk.cx.hardware.camera2;

import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.cx.seles.extend.TuSurfaceTextureHolder;

/**
 * Camera2接口
 *
 */
public interface TuCamera2
{
    /**
     * Camera2状态监听
     *
     */
    public interface TuCamera2Listener{
        /**
         * Camera2状态变更事件
         *
         * @param status  Camera2状态
         * @param camera2 Camera2对象
         */
        void onStatusChanged(CameraConfigs.CameraState status, TuCamera2 camera2);
    }

    /**
     * 设置Camera2状态监听
     *
     * @param listener 状态监听
     */
    void setCameraListener(TuCamera2Listener listener);

    /**
     * 获取Camera2状态
     *
     * @return 状态
     */
    CameraConfigs.CameraState getStatus();

    /**
     * 获取 Camera2朝向
     *
     * @return 朝向
     */
    CameraConfigs.CameraFacing getFacing();

    /**
     * 获取相机Builder
     *
     * @return 相机Builder
     */
    TuCamera2Builder cameraBuilder();

    /**
     * 设置相机Builder
     *
     * @param builder 相机Builder
     */
    void setCameraBuilder(TuCamera2Builder builder);

    /**
     * 设置Camera预览View 持有
     *
     * @param holder Camera预览View 持有
     */
    void setSurfaceHolder(TuSurfaceTextureHolder holder);

    /**
     * 开始预览
     *
     * @return 是否启动成功。
     */
    boolean startPreview();

    /**
     * 设置相机摄像头预览
     *
     * @param cPosition 启动相机的类型。
     * @return 是否打开摄像头成功。
     */
    boolean startPreview(CameraConfigs.CameraFacing cPosition);

    /**
     * 暂停预览
     *
     * @return 是否暂停预览成功。
     */
    boolean pausePreview();

    /**
     * 恢复预览
     *
     * @return 是否恢复预览成功。
     */
    boolean resumePreview();

    /**
     * 旋转Camera，切换前后置摄像头
     *
     * @return 是否切换摄像头成功。
     */
    boolean rotateCamera();

    /**
     * 设置拍照区域比例
     * <p>
     * 例：16:9。默认: 4:3
     * 将比例 乘以 10x10 = 160:90; 当拍照时，图片将被剪切到 160:90
     * </p>
     *
     * @param ratio 拍照区域比例
     */
    void setShotRegionRatio(float ratio);

    /**
     * 设置默认的输出图片比例
     *
     * @see #setShotRegionRatio(float)
     * @param ratio 输出图片比例
     */
    void setDefaultRatio(float ratio);

    /**
     * 获取相机输出参数
     *
     * @return 相机输出参数
     */
    TuCamera2Params cameraParams();

    /**
     * 设置相机输出参数
     *
     * @param params 相机输出参数
     */
    void setCameraParams(TuCamera2Params params);

    /**
     * 获取相机焦点设置
     *
     * @return 相机焦点设置
     */
    TuCamera2Focus cameraFocus();

    /**
     * 设置相机焦点设置
     *
     * @param focus 相机焦点设置
     */
    void setCameraFocus(TuCamera2Focus focus);

    /**
     * 获取Camera2拍照设置
     *
     * @return Camera2拍照设置
     */
    TuCamera2Shot cameraShot();

    /**
     * 设置Camera2拍照设置
     *
     * @param shot Camera2拍照设置
     */
    void setCameraShot(TuCamera2Shot shot);

    /**
     * 获取Camera2方向设置
     *
     * @return Camera2方向设置
     */
    TuCamera2Orient cameraOrient();

    /**
     * 设置Camera2方向设置
     *
     * @param orient Camera2方向设置
     */
    void setCameraOrient(TuCamera2Orient orient);

    /**
     * 获取Camera2尺寸设置
     *
     * @return Camera2尺寸设置
     */
    TuCamera2Size cameraSize();

    /**
     * 设置Camera2尺寸设置
     *
     * @param size Camera2尺寸设置
     */
    void setCameraSize(TuCamera2Size size);

    /**
     * 准备相机
     *
     * @return the boolean
     */
    boolean prepare();

    /**
     * 拍照
     */
    boolean shotPhoto();

    /**
     * 在不销毁的情况下强制暂停使用Camera
     */
    void stopPreview();

    /**
     * 释放资源
     */
    void release();
}
