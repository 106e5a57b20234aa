/*
 * Declares the filter control surface backed by a native object. Filters are chosen by code with
 * parameters, switched off or given float arguments by key, and oriented by rotation and angle.
 * Output is read back through frame listener callbacks, screenshots or by filtering a bitmap,
 * until destroy releases the native side.
 */
package org.lasque.tusdk.cx.api;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

public interface TuFilterController  {
    /** 原始指针 */
    long nativePtr();

    /**
     * 更改滤镜
     * @param code 滤镜名
     * @param param 参数
     * @return 修正后的实际参数
     */
    SelesParameters changeFilter(String code, SelesParameters param);

    void setFilterDisable(String key, boolean disable);

    /** 修改滤镜属性, 浮点数组 */
    void setFilterArguments(String key, float[] values);

    void setRotation(ImageOrientation rotation);

    /**
     * A free float angle, separate from the discrete ImageOrientation rotation.
     */
    void setAngle(float angle);

    void setFrameListener(TuFilterFrameListener listener);

    /**
     * 获取屏幕截图
     */
    Bitmap screenshot();

    /**
     * 获取一帧图片
     */
    Bitmap filterImage(Bitmap bitmap);

    void setParamsListener(SelesParameters.SelesParametersListener listener);

    /** 原生销毁 */
    void destroy();
}
