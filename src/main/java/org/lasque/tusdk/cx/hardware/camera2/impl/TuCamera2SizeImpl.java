/*
 * Computes the preview, optimized preview, output and still-shot sizes for a Camera2 lens.
 * configure asks the helper for the largest preview size and scales it by performceScale into an
 * even optimized size. It then derives the output size from the preview size, the sensor rotation
 * and the ratio and height settings, and the shot size from that output size. The ratio and height
 * setters recompute the output and shot sizes at once, while a new performceScale takes effect
 * only at the next configure. The orient object given to configure supplies the sensor rotation.
 */
package org.lasque.tusdk.cx.hardware.camera2.impl;

import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.Camera2Helper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.hardware.TuSdkGPU;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Builder;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Orient;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Size;

/**
 * 相机尺寸运算接口
 *
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TuCamera2SizeImpl implements TuCamera2Size
{
    private TuCamera2Builder cameraBuilder;
    private TuSdkSize outputSize;
    private TuSdkSize shotSize;
    private TuSdkSize previewSize;
    private TuSdkSize previewOptimizeSize;
    /**
     * Gives the sensor rotation used to turn the preview size into interface orientation and back.
     */
    private TuCamera2Orient cameraOrient;

    /**
     * 调整摄像头输出的纵向大小
     */
    private int portraitHeight = 0;

    /**
     * 相机输出比例
     */
    private float portraitRatio = 0;
    /**
     * 相机默认输出比例
     */
    private float defaultRatio = 0;

    /**
     * 性能消耗, 它将影响 {@link #previewOptimizeSize()}, 有效范围在 [0~1] 内, 默认根据设备情况取值
     */
    private float performceScale = 0;
    private int previewBufferLength = 0;

    public TuCamera2SizeImpl()
    {
        this.portraitHeight = 0;
        this.portraitRatio = 0;
        this.defaultRatio = 0;
        this.previewBufferLength = 0;
        // GPU performance above 4 gives 1; otherwise a longest screen side above 1000 px gives
        // 0.85, else 0.75, so a 1920 px screen on a weaker GPU gets 0.85.
        this.performceScale = TuSdkGPU.getGpuType().getPerformance() > 4 ? 1 : (ContextUtils.getScreenSize(TuSdkContext.context()).maxSide() > 1000 ? 0.85f : 0.75f);
    }

    private void updateOutputSize()
    {
        TuSdkSize prevSize = previewSize();
        // Nothing is computed until configure has set a preview size and an orient object.
        if (prevSize == null || this.cameraOrient == null) return;
        InterfaceOrientation interfaceOrientation = InterfaceOrientation.getWithDegrees(this.cameraOrient.deviceRotation());
        TuSdkSize originOutputSize = prevSize.transforInterface(interfaceOrientation);
        // Ratio priority is portraitRatio, then defaultRatio, then the rotated preview's own
        // width/height. For example, defaultRatio 0.75 with a rotated 1080x1920 preview and
        // portraitHeight 0 gives height 1920 and width (int)(1920*0.75)=1440.
        float ratio = this.portraitRatio != 0 ? this.portraitRatio : this.defaultRatio;
        if (ratio == 0)
            ratio = (float) originOutputSize.width / originOutputSize.height;
        int height = this.portraitHeight != 0 ? this.portraitHeight : originOutputSize.height;
        // The cast truncates the width toward zero before limitSize is applied.
        outputSize = TuSdkSize.create((int) (height * ratio), height).limitSize();
        // Rotated back with the same interface orientation used on the preview size.
        outputSize = outputSize.transforInterface(interfaceOrientation);
        if (this.cameraBuilder == null) return;
        // The shot size follows the output size; the JPEG reader in the shot object is sized from
        // it on its next configure.
        this.shotSize = Camera2Helper.calcPictureSize(TuSdkContext.context(), this.cameraBuilder.getCharacteristics(), this.outputSize);
    }

    private CaptureRequest.Builder previewRequestBuilder()
    {
        if (cameraBuilder == null) return null;
        return cameraBuilder.getPreviewBuilder();
    }

    private void updatePreviewSession()
    {
        if (cameraBuilder != null && cameraBuilder.getCaptureSession() != null)
            cameraBuilder.updatePreview();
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
     * @param cameraOrient  相机旋转控制接口
     */
    @Override
    public void configure(TuCamera2Builder cameraBuilder, TuCamera2Orient cameraOrient)
    {
        if (cameraBuilder == null)
        {
            TLog.e("%s configure builder is empty.", "TuCameraSizeImpl");
            return;
        }
        this.cameraBuilder = cameraBuilder;
        this.cameraOrient = cameraOrient;
        // Builder and orient are kept even when the preview request is missing, though no sizes
        // are computed.
        if (previewRequestBuilder() == null)
        {
            TLog.e("%s configure Camera.Parameters is empty.", "TuCameraSizeImpl");
            return;
        }
        previewSize = Camera2Helper.calcMaxPreviewSize(TuSdkContext.context(), this.cameraBuilder.getCharacteristics(), null);
        if (previewSize == null)
        {
            TLog.e("%s configure can not set preview size", "TuCameraSizeImpl");
            return;
        }
        // Scaled by performceScale, then made even; for example, 1920x1080 at 0.85 is about
        // 1632x918 before evening.
        previewOptimizeSize = previewSize.scale(this.performceScale).evenSize();
        // The preview is pushed before the output and shot sizes are recomputed.
        updatePreviewSession();
        updateOutputSize();
    }

    public void logParams()
    {
        if (this.cameraBuilder == null) return;
        Camera2Helper.logBuilder(this.cameraBuilder.getCharacteristics(), previewRequestBuilder());
    }

    /**
     * 输出图片大小
     *
     * @return 返回
     */
    @Override
    public TuSdkSize outputSize()
    {
        return outputSize;
    }

    /**
     * 性能消耗, 它将影响 {@link #previewOptimizeSize()}, 有效范围在 [0~1] 内, 默认根据设备情况取值
     *
     * @return
     */
    public float performceScale()
    {
        return performceScale;
    }

    /**
     * 返回调整摄像头设置大小时纵向大小调整比例
     * <p>
     * 默认: 设置大小时原始大小是横向的, 设置后会按比例缩放
     *
     * @return
     */
    public float portraitRatio()
    {
        return portraitRatio;
    }

    /**
     * 预览缓存数据大小
     *
     * @return 返回
     */
    @Override
    public int previewBufferLength()
    {
        return previewBufferLength;
    }

    /**
     * 预览最优尺寸
     *
     * @return 返回
     */
    @Override
    public TuSdkSize previewOptimizeSize()
    {
        // Falls back to previewSize, and is null before configure.
        return previewOptimizeSize == null ? previewSize() : previewOptimizeSize;
    }

    /**
     * 预览尺寸
     *
     * @return 返回
     */
    @Override
    public TuSdkSize previewSize()
    {
        return previewSize;
    }

    /**
     * 设置默认比例
     *
     * @param portraitRatio
     */
    @Override
    public void setDefaultRatio(float portraitRatio)
    {
        // Equal values skip recomputation; setting 0 hands priority back to the preview's own
        // ratio.
        if (this.defaultRatio == portraitRatio) return;
        this.defaultRatio = portraitRatio;
        updateOutputSize();
    }

    /**
     * 性能消耗, 它将影响 {@link #previewOptimizeSize()}, 有效范围在 [0~1] 内, 默认根据设备情况取值
     *
     * @param optimizeScale 优化尺寸比例
     */
    @Override
    public void setPerformceScale(float optimizeScale)
    {
        // Non-positive values are ignored and values above 1 are clamped to 1; the optimized size
        // changes only at the next configure.
        if (optimizeScale <= 0) return;
        this.performceScale = Math.min(optimizeScale, 1);
    }

    /**
     * 调整摄像头输出的纵向大小
     *
     * @param portraitHeight 纵向大小
     */
    @Override
    public void setPortraitHeight(int portraitHeight)
    {
        // A height of 0 means the rotated preview height is used.
        if (this.portraitHeight == portraitHeight) return;
        this.portraitHeight = portraitHeight;
        updateOutputSize();
    }

    /**
     * 调整摄像头输出的纵向大小比例
     *
     * @param portraitRatio 纵向大小
     */
    @Override
    public void setPortraitRatio(float portraitRatio)
    {
        // A ratio of 0 hands priority back to defaultRatio.
        if (this.portraitRatio == portraitRatio) return;
        this.portraitRatio = portraitRatio;
        updateOutputSize();
    }

    /**
     * 拍摄尺寸
     *
     * @return 返回
     */
    @Override
    public TuSdkSize shotSize()
    {
        // Null until configure has computed the output size.
        return shotSize;
    }
}
