package org.lasque.tusdk.cx.hardware.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.view.Surface;

import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

/**
 * Contract for opening a Camera2 device and driving its preview session. Calls go in order: open,
 * then createCaptureRequest once the device is opened, then setPreviewSurface or appendSurface,
 * then startPreview; updatePreview re-sends the repeating request after the request builder
 * changes. Each step returns false when the step before it has not happened.
 */
public interface TuCamera2Builder
{
    /**
     * 相机预览监听
     *
     */
    public interface TuCamera2BuilderPreviewListener
    {
        /**
         * 拍摄完成的回调
         *
         * @param session 拍摄会话
         * @param request 拍摄请求
         * @param result 拍摄结果
         */
        void onCaptureCompleted(CameraCaptureSession session,
                                CaptureRequest request,
                                TotalCaptureResult result);
    }

    /**
     * 相机准备回调
     *
     */
    public interface TuCamera2BuilderListener
    {
        /**
         * Camera2准备完成
         *
         * @param cameraBuilder 当前构造器
         * @param isPreviewing 是否正常预览
         */
        void onOpened(final TuCamera2Builder cameraBuilder, boolean isPreviewing);

        /**
         * 预览失败
         */
        void onPreviewFailed();
    }

    /**
     * 获取前后置摄像头
     *
     * @return 默认为后置
     */
    CameraConfigs.CameraFacing getFacing();

    /**
     * 设置前后置摄像头
     *
     * @param facing 默认为后置
     */
    void setDefaultFacing(CameraConfigs.CameraFacing facing);

    /**
     * 构造操作后的回调处理
     *
     * @param listener 相机准备回调
     */
    void setListener(TuCamera2BuilderListener listener);

    /**
     * 添加预览监听
     *
     * @param listener 相机预览监听
     */
    void appendPreviewListener(TuCamera2BuilderPreviewListener listener);

    /**
     * 移除预览监听
     *
     * @param listener 相机预览监听
     */
    void removePreviewListener(TuCamera2BuilderPreviewListener listener);

    /**
     * 添加用于预览的Surface
     *
     * @param surface Surface
     */
    void appendSurface(Surface surface);

    /**
     * 获取当前摄像头特征
     *
     * @return 摄像头特征
     */
    CameraCharacteristics getCharacteristics();

    /**
     * 获取Camera2设备
     *
     * @return Camera2设备
     */
    CameraDevice getDevice();

    /**
     * 获取当前拍摄会话
     *
     * @return 拍摄会话
     */
    CameraCaptureSession getCaptureSession();

    /**
     * 获取运行线程Handler
     *
     * @return 运行线程Handler
     */
    Handler getHandler();

    /**
     * 获取Camera2初始化对象
     *
     * @return Camera2请求构建对象
     */
    CaptureRequest.Builder getPreviewBuilder();

    /**
     * 是后置摄像头
     *
     * @return 是否是后置摄像头
     */
    boolean isBackFacingCameraPresent();

    /**
     * 构建请求
     *
     * @param templateType 请求类型
     * @return 构建是否成功
     */
    boolean createCaptureRequest(int templateType);

    /**
     * 开启Camera2
     *
     * @return 打开是否成功
     */
    boolean open();

    /**
     * 开启Camera2
     *
     * @param facing Camera2摄像头朝向
     * @return 打开是否成功
     */
    boolean open(CameraConfigs.CameraFacing facing);

    /**
     * 释放Camera2
     */
     void releaseCamera();

    /**
     * 预览Camera2
     *
     * @param surface Camera2预览Surface
     * @return 预览是否成功
     */
    boolean setPreviewSurface(Surface surface);

    /**
     * 开始预览
     *
     * @return 是否开始预览成功
     */
    boolean startPreview();

    /**
     * 更新预览
     *
     * @return 是否更新预览成功
     */
    boolean updatePreview();
}
