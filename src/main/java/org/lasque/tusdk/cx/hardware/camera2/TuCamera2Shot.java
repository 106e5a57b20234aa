package org.lasque.tusdk.cx.hardware.camera2;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

/**
 * Camera拍照接口
 *
 */
public interface TuCamera2Shot
{
    /**
     * 相机拍照Listener
     *
     */
    public static abstract class TuCamera2ShotListener
    {
        /**
         * 相机将要拍照
         *
         * @param result 当前拍摄结果数据对象
         */
        public void onCameraWillShot(TuSdkResult result){}

        /**
         * 返回拍摄的YUV数据
         *
         * @param result 当前拍摄结果数据对象
         */
        public void onCameraShotData(TuSdkResult result){}

        /**
         * 返回拍摄的Bitmap
         *
         * @param result 当前拍摄结果数据对象
         */
        public void onCameraShotBitmap(TuSdkResult result){}

        /**
         * 拍摄失败
         *
         * @param result 当前拍摄结果数据对象
         */
        public abstract void onCameraShotFailed(TuSdkResult result);
    }

    /**
     * Take a picture callback
     *
     */
    public interface TuCamera2ShotResultListener
    {
        /**
         * After taking the photo callback
         *
         * @param data the data
         */
        void onShotResult(byte[] data);
    }

    /**
     * 构造Camera拍照请求
     *
     * @param cameraBuilder Camera Builder
     * @param cameraSize Camera2尺寸设置
     */
    void configure(TuCamera2Builder cameraBuilder, TuCamera2Size cameraSize);

    /**
     * Whether the camera is released automatically once a capture has completed.
     */
    boolean isAutoReleaseAfterCaptured();

    /**
     * Sets whether the camera is released automatically after a capture; the value is read back by
     * isAutoReleaseAfterCaptured.
     */
    void setAutoReleaseAfterCaptured(boolean isAutoRelease);

    /**
     * 设置拍照监听
     *
     * @param shotListener 拍照监听
     */
    void setShotListener(TuCamera2ShotListener shotListener);

    /**
     * 拍照音调资源ID
     *
     * @param soundId 拍照音调资源ID（R.raw.xxx）
     */
    void setCaptureSoundRawId(int soundId);

    /**
     * 禁用拍照音调
     *
     * @param disable 禁用拍照音调，默认 = false
     */
    void setDisableCaptureSound(boolean disable);

    /**
     * do take the picture
     *
     * @param result Camera2结果数据结构处理
     * @param listener the picture taken callback
     */
    void takeJpegPicture(TuSdkResult result, TuCamera2ShotResultListener listener);

    /**
     * 处理拍摄完成数据
     *
     * @param result Camera2结果数据结构处理
     */
    void processData(TuSdkResult result);

    /**
     * 变更Camera状态
     *
     * @param state 状态
     */
    void changeStatus(CameraConfigs.CameraState state);
}
