/*
 * Assembles a full processing chain. requestInit builds an engine, attaches a filter combo as its
 * controller, one input at index 0, and one output whose frame listener writes into a shared
 * EngineResult. frameProcess sizes the input, draws a texture or byte frame, and returns that same
 * EngineResult, which holds whatever the output callback last stored. requestInit must succeed
 * before frameProcess is called, because the input is used without a check. destroy marks the
 * object as destroyed, destroys the engine and drops the reference to it.
 */
package org.lasque.tusdk.cx.api.impl;

import android.opengl.EGLContext;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.cx.api.TuEngine;
import org.lasque.tusdk.cx.api.TuEngineInput;
import org.lasque.tusdk.cx.api.TuEngineOutput;
import org.lasque.tusdk.cx.api.TuFilterCombo;
import org.lasque.tusdk.cx.api.TuFilterEngine;
import org.lasque.tusdk.cx.api.TuFilterFrameListener;
import org.lasque.tusdk.cx.seles.SelesCore;
import org.lasque.tusdk.cx.seles.extend.TuSelesFormat;

public final class TuFilterEngineImpl implements TuFilterEngine
{
    private TuEngine engine;
    private TuFilterCombo filterCombo;
    private TuEngineInput engineInput;
    private TuEngineOutput engineOutput;
    /**
     * One instance is reused for every frame, so a caller that keeps it sees its fields change on
     * later frames.
     */
    private EngineResult result = new EngineResult();
    private boolean destroyed = false;

    // callback
    private final TuFilterFrameListener frameCallback = new TuFilterFrameListener()
    {
        @Override
        public void onNewFrameBuffer(ByteBuffer buffer, int width, int height, long ts)
        {
            // Only the buffer or the texture id is stored; width, height and timestamp are not
            // kept, and neither field is cleared between frames.
            result.buffer = buffer;
        }

        @Override
        public void onNewFrameTexture(int texID, int width, int height, long ts)
        {
            result.textureId = texID;
        }
    };

    ////////////////////////////////// public /////////////////////////////////

    /**
     * 初始化视频特效引擎
     *
     * @param outputFormat 输出格式
     * @return 是否成功
     */
    @Override
    public boolean requestInit(@NonNull TuSelesFormat outputFormat)
    {
        // destroyed
        if (destroyed) return false;

        // The parameter is annotated NonNull but is still checked at run time.
        if (outputFormat == null)
        {
            TLog.e("%s requestInit outputFormat must be not null", "TuFilterEngineImpl");
            return false;
        }
        // A ready engine is reused and true is returned; an engine that exists but is not ready is
        // replaced by a new build.
        if (engine != null && engine.ready())
        {
            TLog.w("%s Initialized", "TuFilterEngineImpl");
            return true;
        }

        // build engine
        engine = new TuEngineImpl();

        // combo
        filterCombo = new TuFilterComboImpl(false);
        engine.setController(filterCombo);

        // input
        engineInput = new TuEngineInputImpl();
        engine.addInput(engineInput, 0);

        // output
        engineOutput = new TuEngineOutputImpl(outputFormat.mode, false, false);
        // The listener is set before the output is added to the engine.
        engineOutput.setFrameListener(frameCallback);
        engine.addOutput(engineOutput);

        // result
        return engine.ready();
    }

    /**
     * 纹理输入
     *
     * @param texId     外部纹理ID
     * @param width     宽度
     * @param height    高度
     * @param timeStamp 当前时间戳
     * @return 处理结果
     */
    @Override
    public EngineResult frameProcess(int texId, int width, int height, long timeStamp)
    {
        // The size is set before every draw, so frames may change dimensions between calls.
        engineInput.setSize(width, height);
        engineInput.drawFrame(texId, null, null, timeStamp);
        return result;
    }

    @Override
    public EngineResult frameProcess(byte[] data, int width, int height, long timeStamp2)
    {
        engineInput.setSize(width, height);
        // Texture id 0 together with a byte array selects the data path.
        engineInput.drawFrame(0, null, data, timeStamp2);
        return result;
    }

    @Override
    public TuFilterCombo controller()
    {
        return filterCombo;
    }

    @Override
    public TuEngineInput inputEngine()
    {
        return engineInput;
    }

    @Override
    public TuEngineOutput outputEngine()
    {
        return engineOutput;
    }

    @Override
    public EGLContext getSharedEGLContext()
    {
        return SelesCore.getSharedEGLContext();
    }

    @Override
    public javax.microedition.khronos.egl.EGLContext getSharedEGLContext2()
    {
        return SelesCore.getSharedEGLContext2();
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy()
    {
        if (destroyed) return;
        // Set before the engine is destroyed, so a second destroy returns early and a later
        // requestInit returns false.
        destroyed = true;
        if (engine != null) engine.destroy();
        engine = null;
    }

    /**
     * 回收时自动调用 destroy
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        destroy();
    }
}
