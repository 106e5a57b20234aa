/*
 * Capture part of the camera. Once set up from the builder and following camera state, it takes
 * JPEG pictures and turns a TuSdkResult into output through processData. It holds options for the
 * capture sound, automatic release after capture and raw image output. Progress goes to a
 * TuCameraShotListener.
 */
package org.lasque.tusdk.cx.hardware.camera;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

public interface TuCameraShot {

    void changeStatus(CameraConfigs.CameraState status);

    void configure(TuCameraBuilder builder);

    boolean isAutoReleaseAfterCaptured();

    void setAutoReleaseAfterCaptured(boolean autoReleaseAfterCaptured);

    void setCaptureSoundRawId(int captureSoundRawId);

    void setDisableCaptureSound(boolean disableCaptureSound);

    void setOutputImageData(boolean outputImageData);

    void setShotListener(TuCameraShotListener shotListener);

    /**
     * The JPEG bytes come back through the given result listener, not as a return value.
     */
    void takeJpegPicture(TuSdkResult result, TuCameraShotResultListener takeJPegPictureListener);

    void processData(TuSdkResult sdkResult);

    /**
     * 拍摄结果监听器
     */
    interface TuCameraShotResultListener {
        /**
         * 拍摄结果
         *
         * @param data JPEG数据
         */
        void onShotResult(byte[] data);
    }

    /**
     * 拍摄监听器
     */
    public abstract class TuCameraShotListener {
        /**
         * 即将拍摄照片
         */
        public void onCameraWillShot(TuSdkResult result) {}

        /**
         * 照片数据返回
         */
        public void onCameraShotData(TuSdkResult result) {}

        /**
         * 照片位图返回
         */
        public void onCameraShotBitmap(TuSdkResult result) {}

        /**
         * 照片拍摄失败
         */
        public abstract void onCameraShotFailed(TuSdkResult result);
    }

}
