/*
 * Opens a Camera2 device for the stored facing, builds a capture request, creates a capture
 * session over the collected surfaces and runs a repeating preview request, passing each completed
 * frame to the registered preview listeners. The calls go in order: open(), then the device
 * callback stores the device and reports onOpened, then createCaptureRequest, then
 * setPreviewSurface, then startPreview, whose session callback stores the session and calls
 * updatePreview. Device, session and capture callbacks all run on one HandlerThread started in the
 * constructor. Most failures call releaseCamera, which drops the device, session, builder,
 * surfaces and preview listeners, so the whole sequence must be repeated afterwards.
 */
package org.lasque.tusdk.cx.hardware.camera2.impl;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.secret.StatisticsManger;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.Camera2Helper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Builder;
import org.lasque.tusdk.modules.components.ComponentActType;

/**
 * Camera2构造器实现
 *
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TuCamera2BuilderImpl implements TuCamera2Builder
{
    /** 摄像头管理 */
    private final CameraManager cameraManager;
    /** 摄像头特征 */
    private CameraCharacteristics cameraCharacteristics;
    /** 请求构造器 */
    private CaptureRequest.Builder previewBuilder;
    /** 运行线程Handler */
    private final Handler cameraHandler;
    /** 构造线程Handler */
    private Handler mainHandler = new Handler();
    /** 运行线程 */
    private HandlerThread cameraThread = new HandlerThread("TuSDK_L_Camera2");
    /** 当前摄像头朝向 */
    private CameraConfigs.CameraFacing facing = CameraConfigs.CameraFacing.Back;
    /** 当前Camera设备 */
    private CameraDevice cameraDevice;
    /** 构造操作回调监听 */
    private TuCamera2BuilderListener listener;
    /** 预览回调监听 */
    private List<TuCamera2BuilderPreviewListener> previewListeners = new CopyOnWriteArrayList<>();
    /** 预览图像 */
    private List<Surface> surfaces = new ArrayList<>();
    /** 当前拍摄会话 */
    private CameraCaptureSession captureSession;

    /** 相机打开状态回调 */
    private final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback(){

        // The camera is released, the disconnected device is closed and the listener is told
        // through onPreviewFailed.
        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            TLog.d("%s, onDisconnected", "TuCamera2BuilderImpl");
            // The parameter shadows the field, so releaseCamera closes the stored device while the
            // next line closes the one passed in, which covers a device that onOpened never
            // stored.
            releaseCamera();
            cameraDevice.close();

            if(listener != null) {
                listener.onPreviewFailed();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int i) {
            // Errors reach the listener through onOpened with isPreviewing false, not through
            // onPreviewFailed, and the builder's fields are left as they were.
            TLog.d("%s, onError: %s", "TuCamera2BuilderImpl", i);

            if(listener != null) {
                listener.onOpened(TuCamera2BuilderImpl.this, false);
            }
        }

        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            // Storing the device is what lets createCaptureRequest and startPreview pass their
            // null checks; since this arrives on the camera thread after open() has returned,
            // those calls belong in the listener's onOpened.
            TuCamera2BuilderImpl.this.cameraDevice = cameraDevice;

            if(listener != null) {
                listener.onOpened(TuCamera2BuilderImpl.this, true);
            }
        }
    };

    /** 相机拍照会话回调 */
    private final CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback(){

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
            TLog.e("%s CameraDevice createCaptureSession onConfigureFailed", "TuCamera2BuilderImpl");
            releaseCamera();

            if(TuCamera2BuilderImpl.this.listener != null) {
                TuCamera2BuilderImpl.this.listener.onPreviewFailed();
            }
        }

        @Override
        public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
            // The session must be stored before updatePreview, which refuses a null session; the
            // repeating preview therefore starts by itself once configuration finishes, without
            // the caller calling updatePreview.
            TuCamera2BuilderImpl.this.captureSession = cameraCaptureSession;

            updatePreview();
        }
    };

    /** 预览结果回调  */
    private final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                       @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            // Runs on the camera thread for every frame of the repeating request.
            notifyCaptureCompleted(session, request, result);
        }
    };

    public TuCamera2BuilderImpl() {
        // The thread has to be started before getLooper is called; the handler built from it is
        // the one passed to openCamera, createCaptureSession and setRepeatingRequest.
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        cameraManager = Camera2Helper.cameraManager(TuSdkContext.context());
    }

    /**
     * 关闭会话
     */
    private synchronized void closeCaptureSession()
    {
        // This shares the instance lock with updatePreview, so the session cannot be closed
        // between updatePreview's null check and its setRepeatingRequest call.
        if(this.captureSession == null) return;
        this.captureSession.close();
        this.captureSession = null;
    }

    /**
     * 通知捕获完成
     *
     * @param session 相机捕获会话
     * @param request 请求
     * @param result 结果
     */
    private void notifyCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
    {
        // The list is iterated on the camera thread over a snapshot, so adding or removing a
        // listener during iteration takes effect from the next frame.
        for (TuCamera2BuilderPreviewListener listener : previewListeners)
        {
            listener.onCaptureCompleted(session, request, result);
        }
    }

    @Override
    public void appendPreviewListener(TuCamera2BuilderPreviewListener listener) {
        // A listener already in the list is not added a second time.
        if(listener != null && !previewListeners.contains(listener)) {
            previewListeners.add(listener);
        }
    }

    @Override
    public void appendSurface(Surface surface) {
        if(surface == null) return;
        this.surfaces.add(surface);
    }

    /**
     * 创建构造请求
     *
     * @param templateType 请求类型
     * @return 构建是否成功
     */
    @Override
    public boolean createCaptureRequest(int templateType)
    {
        // The device only exists after the asynchronous onOpened callback, so calling this
        // directly after open() returns true yields false.
        if(this.cameraDevice == null) {
            TLog.e("%s createCaptureRequest need open first", "TuCamera2BuilderImpl");
            return false;
        }

        try {
            // A new builder starts with no targets; surfaces already held in the list stay there,
            // so setPreviewSurface is needed again for the request to write to them.
            this.previewBuilder = this.cameraDevice.createCaptureRequest(templateType);
        } catch (Exception e) {
            TLog.e(e, "%s createCaptureRequest failed", "TuCamera2BuilderImpl");
            // A failed request drops the device and all preview state, so open() must run again.
            releaseCamera();
            return false;
        }

        return true;
    }

    /**
     * 析构
     *
     * @throws Throwable Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // A null thread means a previous pass already shut it down.
        if(this.cameraThread == null) return;
        releaseCamera();

        try {
            // quitSafely lets messages already queued run, and join waits for the thread to end
            // before the field is cleared.
            this.cameraThread.quitSafely();
            this.cameraThread.join();
            this.cameraThread = null;
        } catch (InterruptedException e) {
            TLog.e(e, "%s release Handler error", "TuCamera2BuilderImpl");
        }
    }


    /**
     * 获取当前拍摄会话
     *
     * @return 拍摄会话
     */
    @Override
    public CameraCaptureSession getCaptureSession() {
        return this.captureSession;
    }

    /**
     * 获取当前摄像头特征
     *
     * @return 摄像头特征
     */
    @Override
    public CameraCharacteristics getCharacteristics() {
        return this.cameraCharacteristics;
    }

    /**
     * 获取Camera2设备
     *
     * @return Camera2设备
     */
    @Override
    public CameraDevice getDevice() {
        return this.cameraDevice;
    }

    /**
     * 获取前后置摄像头
     *
     * @return 默认为后置
     */
    @Override
    public CameraConfigs.CameraFacing getFacing() {
        return this.facing;
    }

    /**
     * 获取运行线程Handler
     *
     * @return 运行线程Handler
     */
    @Override
    public Handler getHandler() {
        return this.cameraHandler;
    }

    /**
     * 获取Camera2初始化对象
     *
     * @return Camera2请求构建对象
     */
    @Override
    public CaptureRequest.Builder getPreviewBuilder() {
        return this.previewBuilder;
    }

    /**
     * 是后置摄像头
     *
     * @return 是否是后置摄像头
     */
    @Override
    public boolean isBackFacingCameraPresent() {
        // This reflects the stored facing, which open() overwrites with the position read from the
        // chosen camera.
        return this.facing == CameraConfigs.CameraFacing.Back;
    }

    /**
     * 打开Camera2
     *
     * @return 打开是否成功
     */
    @Override
    public boolean open()
    {
        // Releasing first means reopening or switching facing discards the previous device,
        // session and surfaces, and also the preview listeners, which must be appended again after
        // each open.
        releaseCamera();

        if (ContextCompat.checkSelfPermission(
                TuSdkContext.context(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            TLog.e("%s open failed for CAMERA PERMISSION DENIED: %s", "TuCamera2BuilderImpl", this.facing);
            return false;
        }

        // Null means no camera matches the stored facing; the stored facing is left unchanged in
        // that case.
        final String cameraId = Camera2Helper.firstCameraId(TuSdkContext.context(), this.facing);
        if(cameraId == null) {
            TLog.e("%s open can not find any camera info: %s", "TuCamera2BuilderImpl", this.facing);
            return false;
        };

        this.cameraCharacteristics = Camera2Helper.cameraCharacter(this.cameraManager, cameraId);
        if(this.cameraCharacteristics == null) {
            TLog.e("%s The device can not find init camera2: %s", "TuCamera2BuilderImpl", cameraId);
            return false;
        };

        // 重新获取当前朝向
        this.facing = Camera2Helper.cameraPosition(this.cameraCharacteristics);

        // 后置摄像头
        if(isBackFacingCameraPresent()) {
            // The statistic is recorded on every open attempt that reaches this point, using the
            // resolved facing rather than the requested one.
            StatisticsManger.appendComponent(ComponentActType.camera_action_faceing_back);
        } else {
            StatisticsManger.appendComponent(ComponentActType.camera_action_faceing_front);
        }

        try {
            // Success here only means the open request was accepted; the outcome arrives later
            // through deviceStateCallback on the camera thread.
            this.cameraManager.openCamera(cameraId, this.deviceStateCallback, this.cameraHandler);
        }catch (CameraAccessException e) {
            TLog.e(e, "%s, openCamera failed", "TuCamera2BuilderImpl");
            return false;
        }

        return true;
    }

    /**
     * 开启Camera2
     *
     * @param facing Camera2摄像头朝向
     * @return 打开是否成功
     */
    @Override
    public boolean open(CameraConfigs.CameraFacing facing)
    {
        // A null facing is rejected without touching the stored one; otherwise the facing is
        // stored before opening, so it stays set even when open() fails.
        if(facing == null) {
            TLog.e("%s open need a CameraFacing", "TuCamera2BuilderImpl");
            return false;
        }

        this.facing = facing;
        return open();
    }

    /**
     * 释放Camera2
     */
    @Override
    public void releaseCamera()
    {
        // The session is closed before its device; the builder, surfaces and preview listeners are
        // cleared too, so nothing from the last session carries over.
        closeCaptureSession();
        if(this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
        this.previewBuilder = null;
        this.surfaces.clear();
        this.previewListeners.clear();
    }

    @Override
    public void removePreviewListener(TuCamera2BuilderPreviewListener listener) {
        if(listener == null) return;
        previewListeners.remove(listener);
    }

    /**
     * 设置前后置摄像头
     *
     * @param facing 摄像头朝向
     */
    @Override
    public void setDefaultFacing(CameraConfigs.CameraFacing facing) {
        // Null is ignored and the current facing kept; this only takes effect at the next open().
        if(facing == null) return;
        this.facing = facing;
    }

    /**
     * 构造操作后的回调处理
     *
     * @param listener 相机准备回调
     */
    @Override
    public void setListener(TuCamera2BuilderListener listener) {
        this.listener = listener;
    }

    /**
     * 预览Camera2
     *
     * @param surface Camera2预览Surface
     * @return 预览是否成功
     */
    @Override
    public boolean setPreviewSurface(Surface surface)
    {
        // Null is refused here, while appendSurface ignores it silently.
        if(surface == null) return false;

        if(this.previewBuilder == null) {
            TLog.e("%s setPreviewTexture need createCaptureRequest first", "TuCamera2BuilderImpl");
            return false;
        }

        // Both steps are needed: the session is created from the surfaces list, and the request
        // only writes to the targets added to the builder.
        this.previewBuilder.addTarget(surface);
        appendSurface(surface);

        return true;
    }

    /**
     * 开始预览
     *
     * @return 是否开始预览成功
     */
    @Override
    public boolean startPreview()
    {
        if(this.cameraDevice == null) {
            TLog.e("%s startPreview need open first", "TuCamera2BuilderImpl");
            return false;
        }
        // At least one surface is required, because createCaptureSession is given this list.
        if(this.surfaces.isEmpty()) {
            TLog.e("%s startPreview need appendSurface or setPreviewSurface first", "TuCamera2BuilderImpl");
            return false;
        }

        // Any earlier session is closed first; the new one is stored later by onConfigured on the
        // camera thread, or onConfigureFailed releases the camera.
        closeCaptureSession();
        try {
            this.cameraDevice.createCaptureSession(this.surfaces, this.sessionStateCallback, this.cameraHandler);
        } catch (Exception e) {
            TLog.e(e, "%s startPreview error", "TuCamera2BuilderImpl");
            releaseCamera();
            // Unlike the session callbacks, this onPreviewFailed runs on the thread that called
            // startPreview.
            if(this.listener != null) {
                listener.onPreviewFailed();
            }
            return false;
        }

        return true;
    }

    /**
     * 更新预览
     *
     * @return 是否更新预览成功
     */
    @Override
    public synchronized boolean updatePreview()
    {
        // Both the session from onConfigured and the builder from createCaptureRequest must exist.
        if(this.captureSession == null) {
            TLog.e("%s updatePreview need startPreview first", "TuCamera2BuilderImpl");
            return false;
        }

        if(this.previewBuilder == null) {
            TLog.e("%s updatePreview need createCaptureRequest first", "TuCamera2BuilderImpl");
            return false;
        }

        try{
            // build() takes the builder's settings as they are now, so code that changes the
            // preview builder must call this again for the change to reach the repeating request.
            this.captureSession.setRepeatingRequest(this.previewBuilder.build(), this.captureCallback, this.cameraHandler);
        } catch (Exception e) {
            TLog.e(e, "%s updatePreview setRepeatingRequest error", "TuCamera2BuilderImpl");
            releaseCamera();
            return false;
        }

        return true;
    }
}
