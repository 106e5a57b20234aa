/*
 * Size part of the camera. It derives the preview size, an optimised preview size, the crop rect,
 * the output scale and the preview buffer length from ratios, portrait height and a performance
 * scale; configure needs the orient part as well as the builder.
 */
package org.lasque.tusdk.cx.hardware.camera;

import android.graphics.Rect;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

/**
 * 相机尺寸配置
 */
public interface TuCameraSize {

    void changeStatus(CameraConfigs.CameraState status);

    void configure(TuCameraBuilder builder, TuCameraOrient cameraOrient);

    /**
     * 裁剪区域
     */
    Rect outputRect();

    float outputScale();

    TuSdkSize previewSize();

    TuSdkSize previewOptimizeSize();

    void setPortraitRatio(float ratio);

    void setDefaultRatio(float defaultRatio);

    void setPortraitHeight(int portraitHeight);

    void setPerformceScale(float performceScale);

    /**
     * Byte length that a preview frame buffer must have.
     */
    int previewBufferLength();

}
