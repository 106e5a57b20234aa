package org.lasque.tusdk.cx.hardware.camera2;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

/**
 * Camera2尺寸
 *
 */
public interface TuCamera2Size
{
    /**
     * 配置Camera
     *
     * @param cameraBuilder Camera2 Builder
     * @param cameraOrient Camera2方向
     */
    void configure(TuCamera2Builder cameraBuilder, TuCamera2Orient cameraOrient);

    /**
     * 获取默认预览图像大小
     *
     * @return Value
     */
    TuSdkSize previewSize();

    /**
     * 获取优化后的预览图像大小
     *
     * @return Value
     */
    TuSdkSize previewOptimizeSize();

    /**
     * 获取优化后的拍照输出图像大小
     * @return 拍照输出图像大小
     */
    TuSdkSize outputSize();

    /**
     * 拍照图像大小
     * @return 图像大小
     */
    TuSdkSize shotSize();


    /**
     * 预览图片BufferLength
     * @return 预览图片BufferLength
     */
    int previewBufferLength();

    /**
     * 设置默认的输出图片比例
     *
     * @param ratio 输出图片比例
     */
    void setDefaultRatio(float ratio);

    /**
     * 设置纵向对齐高度
     * <p>
     * 请注意，如果该区域不是 Camera 支持的纵向尺寸的,小于支持的最大尺寸，我们将自动计算支持的
     * 大小.
     * </p>
     *
     * @param height 区域设置
     */
    void setPortraitHeight(int height);

    /**
     * 设置拍照区域比例
     * <p>
     * 警告～这可能会降低 Camera 的性能。但保证 Camera 输出图像。
     * (例: 16:9). 默认: 4:3。如果拍照并输出图像，相机输出
     * 图片比例为（16:9).
     *
     * </p>
     *
     * @param realSizeRatio 尺寸比例.默认: 4:3
     */
    void setPortraitRatio(final float realSizeRatio);

    /**
     * 性能优化器。默认: .85f
     *
     * @param performceScale 性能比例，默认.85f
     */
    void setPerformceScale(float performceScale);

    /**
     * 变更Camera状态
     *
     * @param status 状态
     */
    void changeStatus(CameraConfigs.CameraState status);
}
