/*
 * Chooses the camera's preview and picture sizes and works out how captured images are cropped and
 * scaled to match what the preview shows. configure reads the builder's Camera.Parameters and
 * picks the largest preview size, matched to the picture ratio if requested. It then derives a
 * reduced "optimize" size and a picture size from the preview, and computes the crop rectangle and
 * scale factor. Finally it writes the parameters back to the camera. The ratio and height setters
 * recompute the crop, reading the stored sizes and orientation, so they only take effect once
 * configure has succeeded.
 */
package org.lasque.tusdk.cx.hardware.camera.impl;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.core.utils.RectHelper;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.hardware.TuSdkGPU;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.hardware.camera.TuCameraBuilder;
import org.lasque.tusdk.cx.hardware.camera.TuCameraOrient;
import org.lasque.tusdk.cx.hardware.camera.TuCameraSize;

public class TuCameraSizeImpl implements TuCameraSize
{
    /**
     * When true, the preview size is chosen to match the ratio of the largest picture size.
     * Otherwise the picture bounds are taken to be the preview size.
     */
    private final boolean matchPictureRatio;
    private TuCameraBuilder cameraBuilder;
    private TuSdkSize maxPreviewSize;
    private TuSdkSize optimizeSize;
    private TuSdkSize maxPictureSize;
    private TuSdkSize pictureSize;
    private TuCameraOrient cameraOrient;
    /**
     * Crop rectangle in the picture's coordinate space, rotated to match how the device is held.
     * It is null until updateOutputRect completes.
     */
    private Rect outputCropRect;
    /** 图像输出比例 */
    private float outputScaleFactor;
    private int portraitHeight = 0;
    private float portraitRatio = 0;
    private float defaultRatio = 0;
    /**
     * Fraction of the maximum preview size used for previewOptimizeSize. It is kept in the range
     * (0, 1].
     */
    private float performanceScale = 0;
    /**
     * Bytes needed for one preview frame, width × height × bits per pixel / 8. For example,
     * 1920×1080 in NV21 (12 bits per pixel) gives 3,110,400.
     */
    private int previewBufferSize = 0;

    /**
     * Camera 配置
     *
     * @param matchPictureRatio 设置预览比例是否与图片输出比例一致
     */
    public TuCameraSizeImpl(boolean matchPictureRatio)
    {
        this.matchPictureRatio = matchPictureRatio;

        // 低端设备预览尺寸相对较低
        if (TuSdkGPU.getGpuType().getPerformance() > 4)
        {
            // The scale is chosen by tier. A GPU performance above 4 gives full size, a screen
            // longest side above 1000 px gives 0.85, and anything else gives 0.75.
            this.performanceScale = 1f;
        }
        else if (ContextUtils.getScreenSize(TuSdkContext.context()).maxSide() > 1000)
        {
            this.performanceScale = 0.85f;
        }
        else
        {
            this.performanceScale = 0.75f;
        }
    }

    @Override
    public void configure(TuCameraBuilder builder, TuCameraOrient orient)
    {
        // Returns early, leaving earlier values, when the builder, its parameters or a usable
        // preview size is missing.
        if (builder == null)
        {
            TLog.e("%s configure builder is empty.", "TuCameraSizeImpl");
            return;
        }

        this.cameraBuilder = builder;
        this.cameraOrient = orient;

        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null)
        {
            TLog.e("%s configure Camera.Parameters is empty.", "TuCameraSizeImpl");
            return;
        }

        // The largest picture size is picked first, and the preview size is then chosen with that
        // width/height ratio.
        if (matchPictureRatio)
        {
            this.maxPictureSize = CameraHelper.maxPictureSize(parameters);
            this.maxPreviewSize = CameraHelper.setMaxPreviewSize(parameters, this.maxPictureSize.getRatioFloat());
        }
        else
        {
            // A ratio of 0 lets setMaxPreviewSize pick without a ratio constraint. The result then
            // serves as both preview bound and picture bound.
            this.maxPictureSize = this.maxPreviewSize = CameraHelper.setMaxPreviewSize(parameters, 0f);
        }

        if (this.maxPreviewSize == null)
        {
            TLog.e("%s configure can not set preview size", "TuCameraSizeImpl");
            return;
        }

        // For example, a 1920×1080 preview at scale 0.75 gives 1440×810, which evenSize then
        // adjusts to even dimensions.
        this.optimizeSize = this.maxPreviewSize.scale(this.performanceScale).evenSize();

        // The picture size depends on the preview size and the orientation, so it must come after
        // maxPreviewSize. The crop in turn needs both.
        this.pictureSize = CameraHelper.setPictureSize(TuSdkContext.context(), parameters, calcPortraitSize());

        updateOutputRect();

        // Only the parameters object changes up to this point; setParameters pushes all of the
        // chosen sizes to the camera.
        applyParameters(parameters);

        // 预览缓冲区大小
        this.previewBufferSize = (this.maxPreviewSize.width * this.maxPreviewSize.height) * ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;
    }

    /**
     * 状态通知
     */
    @Override
    public void changeStatus(CameraConfigs.CameraState state)
    {
    }

    /**
     * 更新输出矩形
     */
    private void updateOutputRect()
    {
        // Exits quietly if configure has not yet produced sizes or an orientation. This can happen
        // when ratio or height setters are called early.
        TuSdkSize previewSize = previewSize();
        TuSdkSize maxSize = this.maxPictureSize;
        TuSdkSize pSize = this.pictureSize;
        if (previewSize == null || this.cameraOrient == null || maxSize == null || pSize == null) return;

        // 获取设备方向
        InterfaceOrientation displayRotation = InterfaceOrientation.getWithDegrees(this.cameraOrient.deviceRotation());

        // 旋转变换预览区域
        TuSdkSize pvs = previewSize.transforInterface(displayRotation);
        // 旋转变换最大区域
        TuSdkSize mSize = maxSize.transforInterface(displayRotation);
        // 旋转变换图片区域
        TuSdkSize pcs = pSize.transforInterface(displayRotation);

        // 需要显示的原始输出区域检测
        Rect originOutputRect = new Rect(0, 0, mSize.width, mSize.height);
        // Both rectangles are fitted inside the full picture bounds: one with the preview's shape,
        // one with the output picture's shape.
        Rect originPreviewRect = RectHelper.makeRectWithAspectRatioInsideRect(pvs, originOutputRect);
        Rect realRect = RectHelper.makeRectWithAspectRatioInsideRect(pcs, originOutputRect);

        // 获取真实输出区域比例
        float rectScale = pcs.width / (float) realRect.width();

        // 输出区域相对于原始输出区域进行偏移，从0点进行输出裁切区域矫正
        int offX = realRect.left;
        int offY = realRect.top;

        // The target ratio comes from portraitRatio if it is set, otherwise defaultRatio,
        // otherwise the rotated preview's own width/height.
        float newRatio = this.portraitRatio != 0 ? this.portraitRatio :
                (this.defaultRatio != 0) ? this.defaultRatio :
                        (float) pvs.width / pvs.height;

        // 最大范围取交集
        Rect newRect = RectHelper.makeRectWithAspectRatioInsideRect(TuSdkSize.create((int) (pvs.height * newRatio),
                pvs.height), originPreviewRect);
        // Rect.intersect leaves realRect unchanged if the two rectangles do not overlap.
        realRect.intersect(newRect);

        // 去除偏移
        realRect.offset(-offX, -offY);

        // 矫正偏移区域
        realRect.left = (int) ((realRect.left * rectScale) + 0.5f);
        // After removing the offset, each edge is converted to picture pixels and rounded to
        // nearest. For example, if realRect is 3000 wide and pcs is 1500 wide, rectScale is 0.5,
        // so an edge at 1001 becomes (int)(500.5 + 0.5) = 501.
        realRect.top = (int) ((realRect.top * rectScale) + 0.5f);
        realRect.right = (int) ((realRect.right * rectScale) + 0.5f);
        realRect.bottom = (int) ((realRect.bottom * rectScale) + 0.5f);

        // 获取输出区域，在预览区域的矫正区域
        Rect outputRRect = realRect;

        // 通过SDK输出的数据都是根据显示区域进行矫正
        this.outputCropRect = RectHelper.rotationWithRotation(outputRRect, pcs, ImageOrientation.getValue(displayRotation.getDegree(), false));

        // Camera输出图像大小适应于相机的方向,这里需要换算一次输出尺寸
        int height = this.portraitHeight == 0 ? pvs.height : this.portraitHeight;
        // For example, with no portraitHeight and a rotated preview 1920 high, a crop 2000 high
        // gives a factor of 0.96.
        this.outputScaleFactor = (float) height / outputRRect.height();
    }

    /**
     * 应用参数
     */
    private void applyParameters(Camera.Parameters parameters)
    {
        // Does nothing when there is no camera, so the parameters chosen earlier are never
        // applied.
        if (this.cameraBuilder == null || this.cameraBuilder.getOrginCamera() == null) return;
        this.cameraBuilder.getOrginCamera().setParameters(parameters);
    }

    /**
     * 计算图片尺寸
     *
     * @return 图片尺寸
     */
    private TuSdkSize calcPortraitSize()
    {
        // Returns null before configure has set a preview size. That null is then passed straight
        // to setPictureSize.
        TuSdkSize size = previewSize();
        if (size == null || this.cameraOrient == null)
        {
            return null;
        }

        // 获取设备方向
        InterfaceOrientation orientation = InterfaceOrientation.getWithDegrees(this.cameraOrient.deviceRotation());

        // 旋转变换预览区域
        TuSdkSize pvs = size.transforInterface(orientation);

        // Keeps the rotated preview's ratio at the requested height. For example, a 1080×1920
        // preview with portraitHeight 1280 gives a ratio of 0.5625 and a size of 720×1280.
        float ratio = (float) pvs.width / (float) pvs.height;
        int height = this.portraitHeight == 0 ? pvs.height : this.portraitHeight;
        size = TuSdkSize.create((int) (height * ratio), height);

        // The size is limited, then transformed again with the same orientation before being
        // returned.
        pvs = size.limitSize();

        return pvs.transforInterface(orientation);
    }

    /**
     * view size for preview
     *
     * @return the previewSize
     */
    @Override
    public TuSdkSize previewSize()
    {
        return maxPreviewSize;
    }

    /**
     * view size for preview
     *
     * @return the previewOptimizeSize
     */
    @Override
    public TuSdkSize previewOptimizeSize()
    {
        // Falls back to the full preview size when configure never reached the scaling step.
        return (this.optimizeSize == null) ? this.previewSize() : this.optimizeSize;
    }

    /**
     * Camera 坐标系输出坐标
     *
     * @return the outputRect
     */
    @Override
    public Rect outputRect()
    {
        return this.outputCropRect;
    }

    /**
     * Camera 坐标系捕获图像与预览尺寸的比例
     *
     * @return the outputScale
     */
    @Override
    public float outputScale()
    {
        return outputScaleFactor;
    }

    /**
     * 缓存数据长度(字节)
     *
     * @return the previewBufferLength
     */
    @Override
    public int previewBufferLength()
    {
        return previewBufferSize;
    }

    /**
     * 获取相机参数
     */
    private Camera.Parameters getCameraParameters()
    {
        if (cameraBuilder == null) return null;
        return cameraBuilder.getParameters();
    }

    /**
     * 设置默认预览比例，未设置预览宽高比例时使用
     *
     * @param defaultRatio the defaultRatio to set
     */
    @Override
    public void setDefaultRatio(float defaultRatio)
    {
        // An unchanged value skips the recomputation.
        if (this.defaultRatio == defaultRatio) return;
        this.defaultRatio = defaultRatio;
        this.updateOutputRect();
    }

    /**
     * 设置预览高度，默认为预览尺寸高度
     * 将会影响输出尺寸
     *
     * @param portraitHeight the portraitHeight to set
     */
    @Override
    public void setPortraitHeight(int portraitHeight)
    {
        // Affects both the crop target and the output scale factor.
        if (this.portraitHeight == portraitHeight) return;
        this.portraitHeight = portraitHeight;
        this.updateOutputRect();
    }

    /**
     * 预览宽高比例，未设置时使用默认预览比例或预览尺寸比例
     * 可用于适配特殊的宽比手机来设置宽高比
     *
     * @return the previewRatio
     */
    public float portraitRatio()
    {
        return portraitRatio;
    }

    /**
     * 预览宽高比例，未设置时使用默认预览比例或预览尺寸比例
     * 可用于适配特殊的宽比手机来设置宽高比
     *
     * @param portraitRatio the previewRatio to set
     */
    @Override
    public void setPortraitRatio(float portraitRatio)
    {
        // Takes priority over defaultRatio in updateOutputRect.
        if (this.portraitRatio == portraitRatio) return;
        this.portraitRatio = portraitRatio;
        this.updateOutputRect();
    }

    /**
     * 预览缩放比例
     *
     * @return the previewScale
     */
    public float performceScale()
    {
        return performanceScale;
    }

    /**
     * 预览缩放比例
     *
     * @param previewScale the previewScale to set
     */
    @Override
    public void setPerformceScale(float previewScale)
    {
        // Values of zero or below are ignored, and values above 1 are clamped to 1. optimizeSize
        // is recomputed only in configure, so a new scale applies from the next configure call.
        if (previewScale <= 0) return;
        this.performanceScale = Math.min(previewScale, 1f);
    }
}
