/*
 * Declares a filter pipeline that is started with a format through requestInit. Each frame is then
 * fed as either a texture id or NV21 bytes with its size and timestamp, and each call returns an
 * EngineResult. The pipeline exposes its combo controller, its input and output stages and its
 * shared EGL context.
 */
package org.lasque.tusdk.cx.api;

import android.opengl.EGLContext;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import org.lasque.tusdk.cx.seles.extend.TuSelesFormat;

public interface TuFilterEngine {

    boolean requestInit(@NonNull TuSelesFormat format);

    EngineResult frameProcess(int intputTextureId,
                              int width, int height,
                              long timeStamp);

    EngineResult frameProcess(byte[] nv21Data,
                              int width, int height,
                              long timeStamp);

    TuFilterCombo controller();

    TuEngineInput inputEngine();

    TuEngineOutput outputEngine();

    void destroy();

    javax.microedition.khronos.egl.EGLContext getSharedEGLContext2();

    EGLContext getSharedEGLContext();

    /**
     * Pairs a ByteBuffer with a texture id for one processed frame; both fields are public and
     * stay null or 0 until assigned.
     */
    class EngineResult{
        public ByteBuffer buffer;
        public int textureId;
    }
}
