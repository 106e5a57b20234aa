/*
 * Declares a frame source for the engine, configured with a format, rotation and size. drawFrame
 * takes a texture id, a Buffer and a byte array together with a timestamp for each frame.
 */
package org.lasque.tusdk.cx.api;

import androidx.annotation.NonNull;

import java.nio.Buffer;

import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.seles.extend.TuSelesFormat;

public interface TuEngineInput {
    /**
     * All three carriers are passed in one call, so a caller supplies whichever the format needs.
     */
    void drawFrame(int textureId, Buffer buffer, byte[] bytes, long timestamp);

    void setFrameListener(TuFilterFrameListener frameListener);

    void setFormat(@NonNull TuSelesFormat format);

    void setRotation(ImageOrientation orientation);

    /** 构建输出纹理,将等待外部渲染填充纹理内容 */
    int buildTexture(boolean forceBuild);

    void setSize(int width, int height);

    /** 获取原始指针 */
    long nativePtr();

    void destroy();
}
