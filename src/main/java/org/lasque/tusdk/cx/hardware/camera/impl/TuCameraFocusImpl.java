/*
 * Drives focus and face detection on a legacy android.hardware.Camera reached through a
 * TuCameraBuilder, with TuCameraOrient and TuCameraSize supplying the preview orientation and
 * size. configure must run first: it stores the three collaborators, centres the focus area,
 * writes the Parameters back and picks a focus mode through setDisableContinueFocus. setFocus then
 * maps a tap point, rewrites mode and area, and can run a one-shot autofocus whose result is
 * posted through ThreadHelper. Face detection runs only while the state is START_PREVIEW and a
 * face listener is set, and setFaceListener, configure and changeStatus each try to start or stop
 * it. setFocus records lastFocusTime, which allowFocusToShot reads.
 */
package org.lasque.tusdk.cx.hardware.camera.impl;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraAutoFocus;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraFacing;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraState;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.hardware.camera.TuCameraBuilder;
import org.lasque.tusdk.cx.hardware.camera.TuCameraFocus;
import org.lasque.tusdk.cx.hardware.camera.TuCameraOrient;
import org.lasque.tusdk.cx.hardware.camera.TuCameraSize;

/**
 * TuCameraFocus 接口实现
 *
 */
public class TuCameraFocusImpl implements TuCameraFocus
{
    /** 两次聚焦时间的采样间隔 */
    public final static long FOCUS_SAMPLING_DISTANCE_MS = 2000;
    
    /** 摄像头构建器 */
    private TuCameraBuilder cameraBuilder;
    /** 摄像头屏幕方向 */
    private TuCameraOrient cameraOrient;
    /** 摄像头尺寸 */
    private TuCameraSize cameraSize;
    /** 相机聚焦状态 */
    private CameraAutoFocus focusMode = CameraAutoFocus.Off;
    /** 是否支持面部检测 */
    private boolean faceDetectionSupported;
    /** 面部检测状态 */
    private boolean faceDetectionActive;
    /** 面部检测回调 */
    private TuCameraFocusFaceListener faceListener;
    /** 上一次聚焦的时间 */
    private long lastFocusTime;
    /** 相机状态 */
    private CameraState state;
    /** 是否禁止聚焦声音 */
    private boolean focusBeepDisabled;
    /** 是否禁止连续对焦 */
    private boolean continueFocusDisabled;
    /** 单次聚焦回调 */
    private TuCameraFocusListener focusListener;
    
    /**
     * The listener is stored before starting because startFaceDetection returns early while
     * faceListener is null; passing null switches detection off.
     */
    @Override
    public void setFaceListener(TuCameraFocusFaceListener faceListener)
    {
        this.faceListener = faceListener;
        if (faceListener == null) stopFaceDetection();
        else startFaceDetection();
    }
    
    @Override
    public void configure(TuCameraBuilder cameraBuilder, TuCameraOrient cameraOrient, TuCameraSize cameraSize)
    {
        // Only the builder is required: a null orientation falls back to Up in
        // getPreviewOrientation, and a null size makes getPreviewSize return null, which blocks
        // face detection.
        if (cameraBuilder == null)
        {
            TLog.e("%s configure builder[%s] or orientation[%s] or size[%s] is empty.", CHECK_TAG, cameraBuilder, cameraOrient, cameraSize);
            return;
        }
        
        this.cameraBuilder = cameraBuilder;
        this.cameraOrient = cameraOrient;
        this.cameraSize =  cameraSize;
        
        // When Parameters are missing, the collaborators stay stored but the focus mode and face
        // support are left unchanged.
        Parameters p = getParameters();
        if (p == null)
        {
            TLog.e("%s configure Camera.Parameters is empty.", CHECK_TAG);
            return;
        }
        
        // 记得关闭去聚焦模式
        focusMode = CameraAutoFocus.Off;
        // Support is only computed here, so before configure succeeds faceDetectionSupported is
        // false and startFaceDetection does nothing.
        faceDetectionSupported = CameraHelper.canSupportFaceDetection(p);
        if (faceListener != null) startFaceDetection();
        
        if (VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            // Coordinates are normalized, so (0.5, 0.5) is the frame centre; the area is only set
            // on API 14 and above.
            CameraHelper.setFocusArea(p, new PointF(0.5F, 0.5F), null, cameraBuilder.isBackFacingCameraPresent());
        }
        
        // The focus mode chosen next is only stored in focusMode; it reaches the camera when
        // setFocus passes it to CameraHelper.setFocusMode.
        applyParameters(p);
        
        // 设置聚焦模式
        setDisableContinueFocus(continueFocusDisabled);
    }
    
    @Override
    public CameraAutoFocus getFocusMode()
    {
        return focusMode;
    }
    
    @Override
    public void setFocus(PointF point, TuCameraFocusListener listener)
    {
        // Kept in a field so the asynchronous callback reports to the most recent listener, even
        // if a later setFocus replaced it before autofocus finished.
        this.focusListener = listener;
        
        Parameters p = getParameters();
        Camera cam = getCamera();
        // 如果没有指定相机与参数，则会丢弃指令
        if (state == CameraState.PREPARE_SHOT || focusMode == null || cam == null || p == null)
        {
            // Rejected requests still produce a start followed by end(false), so callers always
            // see a complete pair.
            if (listener != null)
            {
                listener.onFocusStart();
                listener.onFocusEnd(false);
            }
            
            return;
        }
        
        PointF finalPoint = point;
        // 前置摄像头需要将位置信息颠倒
        if (getFacing() == CameraFacing.Front)
        {
            // Front-camera points are mirrored on both axes, for example a tap at (0.2, 0.7)
            // becomes (0.8, 0.3).
            finalPoint = new PointF(1.0F - point.x, 1.0F - point.y);
        }
        
        // 始终重置聚焦面板
        CameraHelper.setFocusMode(p, this.focusMode, finalPoint, getPreviewOrientation());
        // Mode and area are written on every call, even when no listener follows.
        applyParameters(p);
        
        // 如果没有声明单次回调，则结束
        if (listener == null) return;
        
        listener.onFocusStart();
        
        // 检查设备是否支持聚焦与测光状态
        if (!canSupportAutoFocus())
        {
            listener.onFocusEnd(false);
            return;
        }
        
        // Set only when an autofocus is actually requested, so rejected or unsupported taps do not
        // delay allowFocusToShot.
        lastFocusTime = System.currentTimeMillis();
        
        try
        {
            cam.autoFocus(new AutoFocusCallback()
            {
                
                @Override
                public void onAutoFocus(final boolean success, Camera camera)
                {
                    ThreadHelper.post(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            // focusListener is read when the posted task runs, not when autofocus
                            // was requested.
                            if (focusListener != null) focusListener.onFocusEnd(success);
                        }
                    });
                }
            });
        }
        catch (Exception e)
        {
            TLog.e(e, "%s autoFocus failed, ignore and try again.", CHECK_TAG);
            // A failed request is reported at once to the listener argument rather than the field.
            listener.onFocusEnd(false);
        }
    }
    
    @Override
    public void changeStatus(CameraState state)
    {
        this.state = state;
        // Any state other than START_PREVIEW, including PREPARE_SHOT, stops face detection.
        if (state == CameraState.START_PREVIEW) startFaceDetection();
        else stopFaceDetection();
    }
    
    @Override
    public boolean isDisableContinueFocus()
    {
        return continueFocusDisabled;
    }
    
    @Override
    public void setDisableContinueFocus(boolean disable)
    {
        // Only fields change here; no Parameters are written. Resetting to Off first means a
        // camera supporting neither mode ends up Off.
        continueFocusDisabled = disable;
        focusMode = CameraAutoFocus.Off;
        
        Parameters p = getParameters();
        
        // Continuous focus when it is enabled and the Parameters support it, else Auto when
        // supported, otherwise it stays Off.
        if (!continueFocusDisabled && CameraHelper.isSupportFocusMode(p, CameraAutoFocus.ContinuousPicture))
        {
            focusMode = CameraAutoFocus.ContinuousPicture;
        }
        else if (CameraHelper.isSupportFocusMode(p, CameraAutoFocus.Auto))
        {
            focusMode = CameraAutoFocus.Auto;
        }
    }
    
    @Override
    public boolean isDisableFocusBeep()
    {
        return focusBeepDisabled;
    }
    
    @Override
    public void setDisableFocusBeep(boolean disable)
    {
        this.focusBeepDisabled = disable;
    }
    
    /**
     * 设置相机信息
     */
    private void applyParameters(Parameters params)
    {
        // 重设相机参数
        if (cameraBuilder != null && cameraBuilder.getOrginCamera() != null)
        {
            // The whole Parameters object is written back; nothing happens while no camera is
            // open.
            cameraBuilder.getOrginCamera().setParameters(params);
        }
    }
    
    
    /** 开始面部检测 */
    @TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH)
    private void startFaceDetection()
    {
        // 是否支持、已设置回调、未启动且正在预览
        if (!faceDetectionSupported || faceListener == null || faceDetectionActive || state != CameraState.START_PREVIEW) return;
        
        Camera cam = getCamera();
        final TuSdkSize previewSize = getPreviewSize();
        if (cam == null || previewSize == null) return;
        
        stopFaceDetection();
        // The flag is raised before starting so the catch can lower it, letting a later call
        // retry.
        faceDetectionActive = true;
        
        cam.setFaceDetectionListener(new Camera.FaceDetectionListener()
        {
            @Override
            public void onFaceDetection(Camera.Face[] faces, Camera camera)
            {
                // Faces and preview size are converted with the orientation current at each
                // callback, for example a size with swapped sides when the orientation is rotated.
                final List transforFaces = CameraHelper.transforFaces(faces, 
                        getPreviewOrientation());
                final TuSdkSize finalSize = previewSize.transforOrientation(getPreviewOrientation());
                ThreadHelper.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The listener is read at run time, so clearing it before the task runs
                        // drops the result.
                        if (faceListener != null) faceListener.onFocusFaceDetection(transforFaces, finalSize);
                    }
                });
            }
        });

        try
        {
            cam.startFaceDetection();
        }
        catch (Exception e)
        {
            faceDetectionActive = false;
            TLog.e(e, "%s startFaceDetection failed, ignore and try again.", CHECK_TAG);
        }
    }
    
    /** 停止面部检测 */
    @TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH)
    private void stopFaceDetection()
    {
        Camera cam = getCamera();
        if (cam == null || !faceDetectionActive) return;
        
        // The flag is cleared before the calls, so a failed stop still counts as stopped and
        // repeated calls return early.
        faceDetectionActive = false;
        try
        {
            cam.setFaceDetectionListener(null);
            cam.stopFaceDetection();
        }
        catch (Exception e)
        {
            TLog.e(e, "%s stopFaceDetection failed, ignore and try again.", CHECK_TAG);
        }
    }
    
    /**
     * 获取预览图像显示的显示方向
     */
    private ImageOrientation getPreviewOrientation()
    {
        // Up is the default when no orientation provider was configured.
        if (cameraOrient == null) return ImageOrientation.Up;
        
        return cameraOrient.previewOrientation();
    }

    /**
     * 预览尺寸
     */
    private TuSdkSize getPreviewSize()
    {
        if (cameraSize == null) return null;
        
        return cameraSize.previewSize();
    }
    
    /**
     * 获取相机信息
     */
    private Parameters getParameters()
    {
        // Without a builder every camera getter returns null, which setFocus treats as a reason to
        // drop the request.
        if (cameraBuilder == null) return null;
        
        return cameraBuilder.getParameters();
    }
    
    /**
     * 获取当前相机
     */
    private Camera getCamera()
    {
        if (cameraBuilder == null) return null;
        return cameraBuilder.getOrginCamera();
    }
    
    /**
     * 相机方向
     */
    private CameraFacing getFacing()
    {
        if (cameraBuilder == null) return null;
        else return cameraBuilder.getFacing();
    }
    
    /**
     * 是否允许聚焦拍摄
     */
    @Override
    public boolean allowFocusToShot()
    {
        // lastFocusTime starts at 0, so the first check passes when autofocus is supported; after
        // a setFocus at time t it passes again only after t + 2000 ms, for example at t + 2001.
        return System.currentTimeMillis() - lastFocusTime > FOCUS_SAMPLING_DISTANCE_MS && canSupportAutoFocus();
    }
    
    /**
     * 是否支持手动聚焦
     */
    @Override
    public boolean canSupportAutoFocus()
    {
        boolean res = false;
        try
        {
            // A RuntimeException from the helper is logged and reported as no support.
            res = CameraHelper.canSupportAutofocus(TuSdkContext.context(), getParameters());
        }
        catch (RuntimeException e)
        {
            TLog.e(e, "%s canSupportAutoFocus catch error, ignore.", CHECK_TAG);
        }
        
        return res;
    }
    
    // 日志标签
    private final static String CHECK_TAG = "TuCameraFocusImpl";
}
