/*
 * Drives Camera2 autofocus and face detection by editing the shared preview CaptureRequest.Builder
 * owned by the configured builder, then pushing each edit with updatePreview. configure must run
 * first: until it stores a builder whose preview request builder exists, most calls return without
 * effect and no preview listener is registered. autoFocus sets the AF trigger to START, records
 * the start time and posts a 1500 ms timeout. The preview listener then inspects every completed
 * capture, and either a final AF state (under an accepted AE state) or the timeout ends the
 * attempt through finishAutoFocus, which notifies listeners and returns the triggers to IDLE.
 * changeStatus keeps face detection on only in START_PREVIEW, and detected faces are converted by
 * Camera2Helper before reaching the face listener.
 */
package org.lasque.tusdk.cx.hardware.camera2.impl;

import android.graphics.PointF;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;

import androidx.annotation.RequiresApi;

import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.hardware.Camera2Helper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraAutoFocus;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraState;
import org.lasque.tusdk.core.utils.hardware.TuSdkFace;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Builder;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Builder.TuCamera2BuilderPreviewListener;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Focus;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Orient;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Size;

/**
 * TuCamera2FocusImpl
 * 业务层 API
 */
@RequiresApi(api = 21)
public class TuCamera2FocusImpl implements TuCamera2Focus
{
    /** 默认自动聚焦超时计时(毫秒) */
    public static final long FOCUS_SAMPLING_DISTANCE_MS = 2000;

    /** 对焦模式 */
    private CameraAutoFocus focusMode;

    /** 摄像状态 */
    private CameraState cameraState;

    /** 自动聚焦事件监听 */
    private TuCamera2FocusListener focusListener;

    /** 人脸检测监听 */
    private TuCamera2FocusFaceListener faceListener;

    /** 当前摄像头是否支持人脸检测 */
    private boolean faceDetectSupported;

    /** 焦点等待超时任务 */
    private Runnable focusTimeoutTask = null;

    /** 拍摄前的聚焦开始时间 */
    private long focusStartTime;

    /** 是否暂停人脸检测 */
    private boolean faceDetectPaused;

    /** 是否禁止提示对焦音 */
    private boolean disableFocusBeep;

    /** 是否禁用持续聚焦 */
    private boolean disableContinueFocus;

    /** 预监听 */
    private TuCamera2FocusListener pendingListener;

    /**
     * Stored by configure; all three stay null before it, which is what most of the null guards
     * below check for.
     */
    private TuCamera2Builder builder;
    private TuCamera2Orient orient;
    private TuCamera2Size size;

    /**
     * Appended to the builder in configure and called for each completed capture, so AF state and
     * face results are checked once per preview frame.
     */
    private final TuCamera2BuilderPreviewListener previewListener = new TuCamera2BuilderPreviewListener()
    {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
        {
            // A null result carries no AF or face data, so the frame is skipped.
            if (result == null) return;

            // 处理自动聚焦状态变化
            handleAfState(result);

            // 派发人脸检测结果
            dispatchFaces(result);
        }
    };

    /**
     * 设置中心焦点
     *
     * @param point
     *            范围0f~1f
     */
    public void setFocusPoint(PointF point)
    {
        // Returns silently before configure. A null point becomes the centre (0.5, 0.5), and
        // Camera2Helper maps it using the camera characteristics and the preview orientation.
        CaptureRequest.Builder requestBuilder = currentRequestBuilder();
        if (requestBuilder == null) return;

        Camera2Helper.setFocusMode(
                builder.getCharacteristics(),
                requestBuilder,
                focusMode,
                nonNullPoint(point),
                previewOrientation()
        );
        // The change only reaches the camera once a capture session exists; until then it stays in
        // the request builder.
        applyPreviewUpdate();
    }

    /** 是否支持自动聚焦 */
    public boolean canSupportAutoFocus()
    {
        if (builder == null)
            return false;
        try
        {
            // Any RuntimeException while reading characteristics is logged and treated as no
            // autofocus support.
            return Camera2Helper.canSupportAutofocus(builder.getCharacteristics());
        }
        catch (RuntimeException e)
        {
            TLog.e(e, "%s canSupportAutoFocus catch error, ignore.", "TuCamera2FocusImpl");
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void configure(TuCamera2Builder builder, TuCamera2Orient orient, TuCamera2Size size)
    {
        // Only the builder is required; orient and size are stored even when null, and
        // previewOrientation falls back to Up for a null orient.
        if (builder == null)
        {
            TLog.e("%s configure builder[%s] or orientation[%s] or size[%s] is empty.",
                    "TuCamera2FocusImpl",
                    builder,
                    orient,
                    size
            );
            return;
        }

        this.builder = builder;
        this.orient = orient;
        this.size = size;

        // Returning here skips the initial focus mode, the face-detection check and the
        // preview-listener registration, so AF results are never observed for this builder.
        if (currentRequestBuilder() == null)
        {
            TLog.e("%s configure Camera.Parameters is empty.", "TuCamera2FocusImpl");
            return;
        }

        // 设置初始聚焦模式
        setFocusMode(focusMode, null);

        // 检查是否支持人脸检测事件
        faceDetectSupported = Camera2Helper.canSupportFaceDetection(builder.getCharacteristics());
        // Actually turns detection on only when the camera is already in START_PREVIEW; otherwise
        // changeStatus enables it later.
        if (faceListener != null) enableFaceDetect();

        // 注入帧预览事件，以处理对焦
        builder.appendPreviewListener(previewListener);
    }

    public CameraAutoFocus getFocusMode()
    {
        // Reads the live mode from the request builder when available and falls back to the cached
        // field before configure.
        CaptureRequest.Builder requestBuilder = currentRequestBuilder();
        if (requestBuilder == null) return focusMode;

        return Camera2Helper.focusModeType(requestBuilder);
    }

    /**
     * 是否禁止提示对焦音
     *
     * @return true, if disable focus beep
     */
    public boolean isDisableFocusBeep()
    {
        return disableFocusBeep;
    }

    /**
     * 是否禁止提示对焦音
     *
     * @param disableFocusBeep
     */
    public void setDisableFocusBeep(boolean disableFocusBeep)
    {
        this.disableFocusBeep = disableFocusBeep;
    }

    /**
     * 是否禁用持续聚焦
     *
     * @return true, if disable continue focus
     */
    public boolean isDisableContinueFocus()
    {
        return disableContinueFocus;
    }

    /**
     * 是否禁用持续聚焦
     *
     * @param disableContinueFocus
     */
    public void setDisableContinueFocus(boolean disableContinueFocus)
    {
        this.disableContinueFocus = disableContinueFocus;
    }

    /** 日志调试参数 */
    public void logParams()
    {
        if (builder == null) return;
        Camera2Helper.logBuilder(builder.getCharacteristics(), currentRequestBuilder());
    }

    /** {@inheritDoc} */
    @Override
    public boolean allowFocusToShot()
    {
        // Time check first: with focusStartTime still 0 the elapsed time is huge, so the first
        // shot may focus; after autoFocus starts at t, a shot at t+1500 ms is refused and one at
        // t+2500 ms is allowed, provided AF is supported.
        return isFocusTimedOut() && canSupportAutoFocus();
    }

    /** 设置聚焦模式与焦点 */
    public void setFocusMode(CameraAutoFocus focusMode, PointF point)
    {
        // A null mode defaults to ContinuousPicture, and the point is re-applied every time,
        // defaulting to the centre.
        this.focusMode = focusMode == null ? CameraAutoFocus.ContinuousPicture : focusMode;
        setFocusPoint(point);
    }

    /** 设置聚焦模式与焦点，并触发自动聚焦 */
    public void setFocus(CameraAutoFocus focusMode, PointF point, TuCamera2FocusListener listener)
    {
        // 若在拍摄时调用了聚焦，将并不生效
        if (cameraState == CameraState.PREPARE_SHOT) return;

        // Above, requests made while a shot is being prepared are dropped so they cannot disturb
        // the focus started for the shot.
        setFocusMode(focusMode, point);
        autoFocus(listener);
    }

    /** {@inheritDoc} */
    @Override
    public void autoFocus(TuCamera2FocusListener autoFocusListener)
    {
        CaptureRequest.Builder requestBuilder = currentRequestBuilder();
        if (requestBuilder == null) return;

        // 通知开始对焦
        if (focusListener != null && !focusListener.equals(autoFocusListener))
        {
            // When a different focusListener is set, only it gets onFocusStart; the listener
            // passed in is not told about the start in that case.
            focusListener.onFocusStart(this);
        }
        else if (autoFocusListener != null)
        {
            autoFocusListener.onFocusStart(this);
        }
        // Replaces any earlier pending listener, which then never receives onAutoFocus.
        pendingListener = autoFocusListener;

        // 若不支持自动聚焦，直接返回一个 false
        if (!canSupportAutoFocus())
        {
            // Without AF support the result is delivered synchronously as a failure, with no
            // trigger sent and no timeout posted.
            finishAutoFocus(false);
            return;
        }
        // 更新开始聚焦时间
        focusStartTime = System.currentTimeMillis();

        // 触发相机自动聚焦
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        // The START trigger goes out with the next preview update; handleAfState watches for the
        // outcome.
        applyPreviewUpdate();

        // 在1500ms后，若仍然没有触发完成聚焦，将直接认为本次聚焦失败。
        focusTimeoutTask = new Runnable()
        {
            @Override
            public void run()
            {
                finishAutoFocus(false);
            }
        };

        // 1500 ms is shorter than FOCUS_SAMPLING_DISTANCE_MS (2000 ms), so an attempt always ends
        // before allowFocusToShot permits the next one.
        ThreadHelper.postDelayed(focusTimeoutTask, 1500);
    }

    private void finishAutoFocus(boolean success)
    {
        // The timeout is cancelled first so a result coming from handleAfState cannot be followed
        // by a second, failed callback.
        cancelFocusTimeout();
        // Skipped when focusListener is the pending listener, so the same object is never notified
        // twice for one attempt.
        if (focusListener != null && !focusListener.equals(pendingListener))
        {
            focusListener.onAutoFocus(success, this);
        }
        if (pendingListener != null)
        {
            pendingListener.onAutoFocus(success, this);
        }
        // Clearing the pending listener means later frames that still report a final AF state
        // reach only focusListener.
        pendingListener = null;
        resetAfTrigger();
    }

    @Override
    public void changeStatus(CameraState newStatus)
    {
        // Every state other than START_PREVIEW cancels a running timeout, so a pending listener
        // then receives no timeout callback, and face detection is switched off.
        cameraState = newStatus;

        if (cameraState == CameraState.START_PREVIEW)
            enableFaceDetect();
        else
        {
            cancelFocusTimeout();
            disableFaceDetect();
            focusTimeoutTask = null;
        }
    }

    /** 设置人脸检测监听 */
    public void setFaceListener(TuCamera2FocusFaceListener faceFocusListener)
    {
        // A null listener turns detection off at once; a non-null one enables it subject to the
        // guards in enableFaceDetect.
        this.faceListener = faceFocusListener;
        if (faceFocusListener == null)
            disableFaceDetect();
        else
            enableFaceDetect();
    }

    /**
     * 开启人脸检测
     */
    private void enableFaceDetect()
    {
        // All four guards must pass: hardware support, a listener, not paused, and live preview.
        if (!faceDetectSupported) return;
        if (faceListener == null) return;
        if (faceDetectPaused) return;
        if (cameraState != CameraState.START_PREVIEW) return;

        CaptureRequest.Builder requestBuilder = currentRequestBuilder();
        if (requestBuilder == null) return;

        // 启用人脸检测
        requestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
        // SIMPLE mode is requested, so results carry face rectangles and scores.
        applyPreviewUpdate();
    }

    /**
     * 处理自动聚焦状态变化
     *
     * @param result 捕获结果
     */
    private void handleAfState(TotalCaptureResult result)
    {
        Integer afModeObj = result.get(CaptureResult.CONTROL_AF_MODE);
        // A missing AF mode counts as OFF, so nothing is processed for that frame.
        int afMode = afModeObj == null ? CameraMetadata.CONTROL_AF_MODE_OFF : afModeObj;

        // 仅当自动聚焦模式下需要处理
        if (afMode == CameraMetadata.CONTROL_AF_MODE_OFF) return;

        CaptureRequest.Builder requestBuilder = currentRequestBuilder();
        if (requestBuilder == null) return;

        Integer afStateObj = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer aeStateObj = result.get(CaptureResult.CONTROL_AE_STATE);

        // A null or INACTIVE AF state falls through to the START trigger at the end, which
        // restarts focusing whenever the AF engine is idle.
        if (afStateObj != null && afStateObj != CameraMetadata.CONTROL_AF_STATE_INACTIVE)
        {
            // 仅在特定的AE状态下才进行处理
            if (aeStateObj == null) return;
            // Only these four AE states let an AF result count; while exposure is still searching
            // or inactive the frame is ignored, so completion waits for exposure to settle.
            switch (aeStateObj)
            {
                case CameraMetadata.CONTROL_AE_STATE_FLASH_REQUIRED:
                case CameraMetadata.CONTROL_AE_STATE_LOCKED:
                case CameraMetadata.CONTROL_AE_STATE_CONVERGED:
                case CameraMetadata.CONTROL_AE_STATE_PRECAPTURE:
                    break;
                default:
                    return;
            }

            // Scanning states wait for a later frame; locked and passive results end the attempt
            // as success or failure.
            switch (afStateObj)
            {
                // 正在聚焦，不进行处理
                case CameraMetadata.CONTROL_AF_STATE_ACTIVE_SCAN:
                case CameraMetadata.CONTROL_AF_STATE_PASSIVE_SCAN:
                    break;

                // 聚焦完成，尝试取消处理
                case CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED:
                case CameraMetadata.CONTROL_AF_STATE_PASSIVE_FOCUSED:
                    completeFocus(true);
                    break;

                // 聚焦失败，尝试取消处理
                case CameraMetadata.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
                case CameraMetadata.CONTROL_AF_STATE_PASSIVE_UNFOCUSED:
                    completeFocus(false);
                    break;
            }
            return;
        }

        // 非请求聚焦状态，自动触发自动聚焦
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        // Pushes the restart trigger; once AF leaves INACTIVE, the branch above takes over on
        // later frames.
        applyPreviewUpdate();
    }

    /**
     * 完成聚焦请求
     *
     * @param success 处理是否成功
     */
    private void completeFocus(boolean success)
    {
        finishAutoFocus(success);
        resetAfTrigger();
    }

    /**
     * 重置聚焦Trigger为空闲状态
     */
    private void resetAfTrigger()
    {
        CaptureRequest.Builder requestBuilder = currentRequestBuilder();
        if (requestBuilder == null) return;
        // Support is checked here through the SDK context rather than the camera characteristics.
        if (!Camera2Helper.canSupportAutofocus(TuSdkContext.context())) return;

        // Both triggers return to IDLE so the repeating preview request stops carrying a START
        // trigger.
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
        applyPreviewUpdate();
    }

    /**
     * 停止人脸检测
     */
    private void disableFaceDetect()
    {
        // Unlike enableFaceDetect, there are no further guards, so detection is turned off
        // whenever a request builder exists.
        CaptureRequest.Builder requestBuilder = currentRequestBuilder();
        if (requestBuilder == null) return;

        // 关闭人脸检测
        requestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
        applyPreviewUpdate();
    }

    /**
     * 派发检测到的人脸
     *
     * @param result CaptureRequest数据结果
     */
    private void dispatchFaces(TotalCaptureResult result)
    {
        // Faces are dispatched only when the result reports an active detect mode and both a
        // builder and a listener are present.
        Integer faceModeObj = result.get(CaptureResult.STATISTICS_FACE_DETECT_MODE);
        // 未知数据 or 未支持人脸检测 or builder为空
        if (faceModeObj == null || faceModeObj == CameraMetadata.STATISTICS_FACE_DETECT_MODE_OFF || builder == null || faceListener == null)
            return;
        Face[] faces = result.get(CaptureResult.STATISTICS_FACES);

        // Raw faces are mapped through the characteristics, the preview size and the preview
        // orientation into TuSdkFace entries.
        List<TuSdkFace> list = Camera2Helper.transforFaces(
                builder.getCharacteristics(),
                size.previewSize(),
                faces,
                previewOrientation());
        // The size passed along is the preview size turned to the preview orientation, so
        // listeners can scale the face positions against it.
        faceListener.onFocusFaceDetection(list, size.previewSize().transforOrientation(previewOrientation()));
    }

    /** 取消自动聚焦事件 */
    private void cancelFocusTimeout()
    {
        if (focusTimeoutTask == null) return;
        ThreadHelper.cancel(focusTimeoutTask);
        focusTimeoutTask = null;
    }

    /** 距离上次开始聚焦是否已超过采样间隔 */
    private boolean isFocusTimedOut()
    {
        // 距离开始聚焦的时间（毫秒）
        long samplingInterval = System.currentTimeMillis() - focusStartTime;
        // Strictly greater: exactly 2000 ms after the start still counts as not timed out.
        return samplingInterval > FOCUS_SAMPLING_DISTANCE_MS;
    }

    /**
     * 默认的聚焦点
     * @param point 聚焦点
     * @return PointF
     */
    private PointF nonNullPoint(PointF point)
    {
        return point == null ? new PointF(0.5f, 0.5f) : point;
    }

    /**
     * 预览数据的转向
     */
    private ImageOrientation previewOrientation()
    {
        // Without an orient module the preview is treated as upright.
        return orient == null ? ImageOrientation.Up : orient.previewOrientation();
    }

    /** 应用修改内容至Session影响预览 */
    private void applyPreviewUpdate()
    {
        // Skipped until a capture session exists, so earlier edits remain only in the request
        // builder.
        if (builder == null || builder.getCaptureSession() == null) return;
        builder.updatePreview();
    }

    /**
     * 获取请求Builder
     */
    private CaptureRequest.Builder currentRequestBuilder()
    {
        if (builder == null) return null;
        return builder.getPreviewBuilder();
    }
}
