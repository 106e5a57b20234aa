/*
 * Applies flash, antibanding, white balance and exposure compensation settings to the preview
 * CaptureRequest.Builder of a configured Camera2 builder. Each setter caches its value, writes it
 * into the preview builder when one exists, and calls updatePreview only while a capture session
 * is open. Otherwise the change stays in the builder alone. Getters read back from the preview
 * builder when it is present and fall back to the cached fields otherwise. configure puts the
 * request in auto control mode and writes the three modes again. When unifiedParameters is on, it
 * uses the cached values so earlier choices carry over into the new builder.
 */
package org.lasque.tusdk.cx.hardware.camera2.impl;

import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.Range;

import androidx.annotation.RequiresApi;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.secret.StatisticsManger;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.Camera2Helper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Builder;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Params;
import org.lasque.tusdk.modules.components.ComponentActType;

/**
 * 相机参数接口
 *
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TuCamera2ParamsImpl implements TuCamera2Params
{

    /**
     * 是否统一参数
     * <p>
     * 在切换镜头之后统一原先镜头的参数 , 默认不统一
     */
    private boolean unifiedParameters = false;

    /**
     * 闪关灯模式
     */
    private CameraConfigs.CameraFlash flashMode;

    /**
     * 相机防闪烁类型
     */
    private CameraConfigs.CameraAntibanding antiBandingMode;

    /**
     * 相机白平衡类型
     */
    private CameraConfigs.CameraWhiteBalance whiteBalance;

    /**
     * Held after configure; every request change goes through this builder's preview request
     * builder.
     */
    private TuCamera2Builder cameraBuilder;

    /**
     * Null before configure; each getter and setter checks for that and falls back or returns
     * early.
     */
    private CaptureRequest.Builder previewRequestBuilder()
    {
        if (cameraBuilder == null) return null;
        return cameraBuilder.getPreviewBuilder();
    }

    /**
     * Without an open capture session nothing is pushed, and the new settings exist only in the
     * preview builder.
     */
    private void updatePreviewSession()
    {
        if (cameraBuilder != null && cameraBuilder.getCaptureSession() != null)
            cameraBuilder.updatePreview();
    }

    /**
     * 是否支持闪光灯
     *
     * @return
     */
    @Override
    public boolean canSupportFlash()
    {
        // Needs both the context-level flash check and flash support in the current lens
        // characteristics; returns false before configure.
        if (!Camera2Helper.canSupportFlash(TuSdkContext.context())) return false;
        if (this.cameraBuilder == null) return false;
        return Camera2Helper.supportFlash(this.cameraBuilder.getCharacteristics());
    }

    /**
     * @param stat 相机状态
     */
    @Override
    public void changeStatus(CameraConfigs.CameraState stat)
    {
        // Ignored
    }

    /**
     * 配置参数
     *
     * @param cameraBuilder 相机镜头控制接口
     */
    @Override
    public void configure(TuCamera2Builder cameraBuilder)
    {
        // A null builder is logged and ignored, keeping any earlier builder.
        if (cameraBuilder == null)
        {
            TLog.e("%s configure builder is empty.", "TuCamera2ParametersImpl");
            return;
        }
        this.cameraBuilder = cameraBuilder;
        // If the new builder has no preview request builder, cameraBuilder has already been
        // replaced but no parameters are applied.
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null)
        {
            TLog.e("%s configure CaptureRequest.Builder is empty.", "TuCamera2ParametersImpl");
            return;
        }
        // 设置相机自动模式
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);

        // 闪光灯模式
        CameraConfigs.CameraFlash flashType = unifiedParameters && flashMode != null ? flashMode : getFlashMode();
        // With unifiedParameters on, flash, antibanding and white balance use the cached fields when
        // they were set. Otherwise they are read back through the getters, which read from the
        // builder itself.
        Camera2Helper.setFlashMode(builder, flashType);

        // 相机防闪烁类型
        CameraConfigs.CameraAntibanding antibanding = unifiedParameters && antiBandingMode != null ? antiBandingMode : getAntiBandingMode();
        // With unifiedParameters off, or no cached value, the getter reads the mode from the new
        // builder and writes it straight back, so the builder keeps its own setting; only a cached
        // value under unifiedParameters changes it.
        Camera2Helper.setAntibanding(builder, antibanding);

        // 相机白平衡
        CameraConfigs.CameraWhiteBalance whiteBalance = unifiedParameters && this.whiteBalance != null ? this.whiteBalance : getWhiteBalance();
        // Same choice as for antibanding, using the cached white balance only when
        // unifiedParameters is on and a value was set.
        Camera2Helper.setWhiteBalance(builder, whiteBalance);

        // All three settings are pushed at once, and only if a capture session is already open.
        updatePreviewSession();
    }

    /**
     * 相机防闪烁类型
     *
     * @return
     */
    public CameraConfigs.CameraAntibanding getAntiBandingMode()
    {
        // Before configure this returns the last value given to setAntibandingMode, which may be
        // null.
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null)
            return antiBandingMode;
        else
            return Camera2Helper.antiBandingType(builder);
    }

    /**
     * 当前曝光补偿, 属于 {@link #getExposureCompensationRange()} 内的范围
     *
     * @return 默认 0
     */
    public int getCurrentExposureCompensation()
    {
        // Returns 0 before configure, matching the default documented above.
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null) return 0;
        return Camera2Helper.getExposureCompensation(builder);
    }

    /**
     * Gets the exposure compensation range for the camera image.
     * <p>
     * The exposure compensation range.
     *
     * @return
     */
    public Range<Integer> getExposureCompensationRange()
    {
        // Null before configure; callers must check before reading the bounds.
        if (this.cameraBuilder == null) return null;
        return Camera2Helper.getExposureCompensationRange(this.cameraBuilder.getCharacteristics());
    }

    /**
     * Gets the exposure compensation step for the camera image.
     * <p>
     * The exposure compensation step. The unit is EV.
     * 取得最小相机曝光值大小 (真实曝光值, 乘以 {@link #getCurrentExposureCompensation()} 可以得真实曝光值)
     *
     * @return
     */
    public float getExposureCompensationStep()
    {
        // Multiply this step by the current index to get EV; for example, a step of 1/6 and index
        // 3 give 0.5 EV. Returns 0 before configure.
        if (this.cameraBuilder == null) return 0;
        return Camera2Helper.getExposureCompensationStep(this.cameraBuilder.getCharacteristics());
    }

    /**
     * 闪关灯模式
     *
     * @return
     */
    @Override
    public CameraConfigs.CameraFlash getFlashMode()
    {
        // Before configure this returns the cached mode, which is null until setFlashMode runs and
        // never null after it.
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null)
            return flashMode;
        else
            return Camera2Helper.getFlashMode(builder);
    }

    /**
     * 相机白平衡
     *
     * @return
     */
    public CameraConfigs.CameraWhiteBalance getWhiteBalance()
    {
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null)
            return whiteBalance;
        else
            return Camera2Helper.whiteBalance(builder);
    }

    /**
     * 是否统一参数
     * <p>
     * 在切换镜头之后统一原先镜头的参数
     *
     * @return
     */
    public boolean isUnifiedParameters()
    {
        // Only configure reads this flag.
        return unifiedParameters;
    }

    public void logParams()
    {
        if (this.cameraBuilder == null) return;
        Camera2Helper.logBuilder(this.cameraBuilder.getCharacteristics(), previewRequestBuilder());
    }

    /**
     * 相机防闪烁类型
     *
     * @param antiBandingMode
     */
    @Override
    public void setAntibandingMode(CameraConfigs.CameraAntibanding antiBandingMode)
    {
        // Cached even with no builder, so a later configure under unifiedParameters can apply it.
        this.antiBandingMode = antiBandingMode;
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null) return;
        Camera2Helper.setAntibanding(builder, this.antiBandingMode);
        updatePreviewSession();
    }

    /**
     * Sets the current exposure compensation index for the camera image.
     *
     * @param value
     */
    @Override
    public void setExposureCompensation(int value)
    {
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null) return;
        // cameraBuilder is non-null here, because a non-null preview builder can only come from
        // it.
        Camera2Helper.setExposureCompensation(this.cameraBuilder.getCharacteristics(), builder, value);
        updatePreviewSession();
    }

    /**
     * 闪关灯模式
     *
     * @param flashMode
     */
    @Override
    public void setFlashMode(CameraConfigs.CameraFlash flashMode)
    {
        // Null is normalised to Off before caching, so getFlashMode never returns null once this
        // has run.
        if (flashMode == null) flashMode = CameraConfigs.CameraFlash.Off;
        this.flashMode = flashMode;
        // On devices that fail the flash check, the mode is cached but never applied and no
        // statistic is recorded.
        if (!Camera2Helper.canSupportFlash(TuSdkContext.context())) return;
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null) return;
        // The action id is camera_action_flash_off offset by the enum ordinal, which relies on
        // CameraFlash order lining up with consecutive action ids.
        StatisticsManger.appendComponent(ComponentActType.camera_action_flash_off + flashMode.ordinal());
        Camera2Helper.setFlashMode(builder, this.flashMode);
        updatePreviewSession();
    }

    /**
     * 是否统一参数
     * <p>
     * 在切换镜头之后统一原先镜头的参数
     *
     * @param unifiedParameters
     */
    public void setUnifiedParameters(boolean unifiedParameters)
    {
        // Changing the flag applies nothing by itself; it only affects the next configure.
        this.unifiedParameters = unifiedParameters;
    }

    /**
     * 相机白平衡
     *
     * @param whiteBalance
     */
    @Override
    public void setWhiteBalance(CameraConfigs.CameraWhiteBalance whiteBalance)
    {
        // Null is stored and passed on unchanged.
        this.whiteBalance = whiteBalance;
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null) return;
        Camera2Helper.setWhiteBalance(builder, this.whiteBalance);
        updatePreviewSession();
    }

    /**
     * 设置缩放, 当前仅刷新预览
     *
     * @param value  缩放值
     * @param smooth 是否平滑缩放
     */
    @Override
    public void setZoom(int value, boolean smooth)
    {
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null) return;
        updatePreviewSession();
    }
}
