/*
 * Declares an engine output stage. processFrame receives the target size, the stage is set up with
 * a display rect, background color, rotation and size, and results go to a frame listener. A
 * watermark bitmap can be laid over the output with scale, padding, alpha and one of five
 * positions.
 */
package org.lasque.tusdk.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.lasque.tusdk.core.utils.image.ImageOrientation;

public interface TuEngineOutput {
    /**
     * flag() returns a fixed int code, 0 to 4 in declaration order; it stays the same even if
     * constants are reordered, unlike ordinal().
     */
    enum WaterMarkPosition{
        TopLeft(0),
        TopRight(1),
        BottomLeft(2),
        BottomRight(3),
        Center(4);

        private final int value;
        WaterMarkPosition(int value) {
            this.value = value;
        }
        public int flag() {
            return value;
        }
    }

    void processFrame(int width, int height);

    void setDisplayRect(RectF displayRect);

    void setBackgroundColor(int color);

    void setFrameListener(TuFilterFrameListener frameListener);

    void setRotation(ImageOrientation orientation);

    /** 构建输出纹理,将等待外部渲染填充纹理内容 */
    int buildTexture();

    void setSize(int width, int height);

    void setWaterImage(Bitmap image);

    /**
     * Scale, padding and alpha are plain floats, and no range is enforced at this level.
     */
    void setWaterScale(float scale);

    void setWaterPadding(float padding);

    void setWaterPosit(WaterMarkPosition posit);

    void setWaterAlpha(float alpha);

    /** 获取原始指针 */
    long nativePtr();

    void destroy();
}
