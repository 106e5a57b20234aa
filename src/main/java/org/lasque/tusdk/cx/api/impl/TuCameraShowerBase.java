/*
 * Holds the rendering side shared by both camera showers: one engine with one texture input, one
 * filter controller and one screen output, plus the surface holder that cameras talk to. A typical
 * order is requestInit() to build the engine, then the camera asks the holder for a SurfaceTexture
 * backed by the input's texture. Each new camera frame is latched and drawn into the engine on the
 * SDK's shared queue, and onDrawFrame() renders the output. The mReleased flag is shared by every
 * callback and public method, so after destroy() they all become no-ops.
 */
package org.lasque.tusdk.cx.api.impl;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.os.Build;

import org.lasque.tusdk.core.listener.TuSdkOrientationEventListener;
import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.api.TuEngine;
import org.lasque.tusdk.cx.api.TuEngineInput;
import org.lasque.tusdk.cx.api.TuEngineOutput;
import org.lasque.tusdk.cx.api.TuFilterController;
import org.lasque.tusdk.cx.api.TuFilterFactory;
import org.lasque.tusdk.cx.seles.SelesCore;
import org.lasque.tusdk.cx.seles.extend.TuSelesFormat;
import org.lasque.tusdk.cx.seles.extend.TuSurfaceTexture;
import org.lasque.tusdk.cx.seles.extend.TuSurfaceTextureHolder;

/**
 * 摄像头控制器基类
 */
public abstract class TuCameraShowerBase
{
    /**
     * A static final field, so it is read once, when the class is initialised.
     */
    private static final boolean sdkInitialized = SdkValid.isInit;
    protected boolean mReleased = false;

    private TuEngine engine;
    private TuEngineInput engineInput;
    private TuEngineOutput engineOutput;
    private TuFilterController filterController;
    private TuFilterFactory filterFactory;

    private TuSurfaceTexture surfaceTexture;
    private int textureId = 0;

    private SurfaceTexture.OnFrameAvailableListener frameAvailableListener;

    protected abstract int deviceAngle();

    /**
     * Maps an interface orientation to an ImageOrientation by its degree and applies it as the
     * filter chain's rotation. It is ignored before requestInit() has created a controller.
     */
    protected final TuSdkOrientationEventListener.TuSdkOrientationDelegate mRotationlistener = new TuSdkOrientationEventListener.TuSdkOrientationDelegate() {
        @Override
        public void onOrientationChanged(InterfaceOrientation orientation)
        {
            if (mReleased || filterController == null) return;

            ImageOrientation imageOrientation = ImageOrientation.getValue(orientation.getDegree(), false);
            filterController.setRotation(imageOrientation);
        }
    };

    /**
     * The callback surface a camera uses to get its input SurfaceTexture and to push frames,
     * rotation and size into the engine input.
     */
    protected final TuSurfaceTextureHolder mCameraHolder = new TuSurfaceTextureHolder() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture)
        {
            if (mReleased) return;

            if (filterController != null)
            {
                // The device angle is read on the callback thread; only the texture update and
                // draw are queued.
                filterController.setAngle(deviceAngle());
            }

            // A null argument falls back to the texture this class created in
            // requestSurfaceTexture().
            final SurfaceTexture target = surfaceTexture == null ? TuCameraShowerBase.this.surfaceTexture : surfaceTexture;
            // Runs asynchronously on the shared queue, so mReleased is checked again inside,
            // because destroy() may have run in between.
            SelesCore.runAsyncOnSharedQueue(new Runnable() {
                @Override
                public void run()
                {
                    if (mReleased) return;
                    target.updateTexImage();
                    long timestamp = target.getTimestamp();
                    // A timestamp of 0 from the SurfaceTexture is replaced with System.nanoTime(),
                    // so the engine still gets a time value.
                    if (timestamp < 1)
                    {
                        timestamp = System.nanoTime();
                    }

                    // Frames are dropped until requestInit() has created the input and
                    // requestSurfaceTexture() has produced a nonzero texture id.
                    if (engineInput != null && textureId > 0)
                    {
                        engineInput.drawFrame(textureId, null, null, timestamp);
                    }

                    // The external listener is called on the shared queue, after the frame has
                    // been drawn.
                    if (frameAvailableListener != null) frameAvailableListener.onFrameAvailable(target);
                }
            });
        }

        @Override
        public SurfaceTexture requestSurfaceTexture()
        {
            if (engineInput == null) return null;

            // This stores 0 on failure, for example when the input is released, which also makes
            // the frame path skip drawing.
            textureId = engineInput.buildTexture(true);
            if (textureId != 0)
            {
                // Any earlier SurfaceTexture is released before it is replaced, so only one is
                // held at a time.
                releaseSurfaceTexture();
                surfaceTexture = new TuSurfaceTexture(textureId);
                return surfaceTexture;
            }
            TLog.w("%s requestSurface need run first initInGLThread in GL Thread", TuCameraShowerBase.class.getSimpleName());

            return null;
        }

        @Override
        public void setInputRotation(ImageOrientation rot)
        {
            if (rot == null || engineInput == null) return;

            engineInput.setRotation(rot);
        }

        @Override
        public void setInputSize(TuSdkSize size)
        {
            if (size == null || engineInput == null) return;

            engineInput.setSize(size.width, size.height);
        }
    };

    /**
     * 请求获取渲染滤镜链控制器
     * @return TuFilterController 滤镜链控制器
     */
    private TuFilterController obtainFilterController()
    {
        // Built lazily, only once. The factory's controller is preferred and the default
        // implementation is used if there is no factory or it returns null.
        if (filterController == null)
        {
            if (filterFactory != null) filterController = filterFactory.build();
            if (filterController == null)
            {
                filterController = new TuFilterControllerImpl(false, false);
            }
        }
        return filterController;
    }

    private void releaseSurfaceTexture()
    {
        if (surfaceTexture == null) return;

        // SurfaceTexture.release() exists only from API level 14.
        if (Build.VERSION.SDK_INT >= 14)
            surfaceTexture.release();
        surfaceTexture = null;
    }

    /**
     * 更换滤镜
     * @param code 滤镜代码
     */
    public SelesParameters changeFilter(final String code)
    {
        if (mReleased || filterController == null) return null;

        return filterController.changeFilter(code, null);
    }

    /**
     * 外部调用释放占用内存资源
     */
    public void destroy()
    {
        if (mReleased) return;

        // Set first so that queued frame tasks and listener callbacks bail out during teardown.
        mReleased = true;

        releaseSurfaceTexture();

        // Destroying the engine also destroys the input, the controller and the output it holds.
        if (engine != null) engine.destroy();
        engine = null;
    }

    /**
     * 为静态图片进行滤镜处理
     *
     * @param bmp 图片
     */
    public Bitmap filterImage(Bitmap bmp)
    {
        if (mReleased || filterController == null) return bmp;

        return filterController.filterImage(bmp);
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();

        // This is a backstop for showers that were never destroyed; destroy() returns at once if
        // they were.
        destroy();
    }

    /**
     * 获取SDK内部EGLContext
     */
    public EGLContext getSharedEGLContext()
    {
        return SelesCore.getSharedEGLContext();
    }

    /**
     * 获取SDK内部EGLContext
     */
    public javax.microedition.khronos.egl.EGLContext getSharedEGLContext2()
    {
        return SelesCore.getSharedEGLContext2();
    }

    /**
     * 获取输入SurfaceTexture
     */
    public SurfaceTexture getSurfaceTexture()
    {
        return surfaceTexture;
    }

    /**
     * Draw frame
     */
    public void onDrawFrame(int width, int height)
    {
        // Nothing is rendered until requestInit() has created the output.
        if (mReleased || engineOutput == null) return;
        engineOutput.processFrame(width, height);
    }

    /**
     * 准备
     */
    public abstract boolean prepare();

    /**
     * 请求初始化渲染器
     */
    public boolean requestInit()
    {
        // Returns true right away if the engine is already ready. Otherwise it builds a fresh
        // engine with the controller, an OES texture input at index 0 and an output, and reports
        // engine.ready(), which needs all three.
        if (mReleased) return false;

        if (engine != null && engine.ready())
        {
            TLog.w("TuCameraShower Initialized");
            return true;
        }
        engine = new TuEngineImpl();
        engine.setController(obtainFilterController());
        engineInput = new TuEngineInputImpl();
        // Camera preview textures are external OES textures, so the input is set to that format.
        engineInput.setFormat(TuSelesFormat.make(TuSelesFormat.FormatMode.TextureDroidOes));
        engine.addInput(engineInput, 0);
        engineOutput = new TuEngineOutputImpl(null, true, true);
        engine.addOutput(engineOutput);
        return engine.ready();
    }

    /**
     * 获取当前帧的截图
     */
    public Bitmap screenshot()
    {
        if (mReleased) return null;
        return filterController.screenshot();
    }

    /**
     * 设置输出背景色
     *
     * @param backgroundColor 背景色
     */
    public void setBackgroundColor(int backgroundColor)
    {
        if (mReleased || engineOutput == null) return;
        engineOutput.setBackgroundColor(backgroundColor);
    }

    /**
     * 设置展示区域
     *
     * @param rect 展示区域
     */
    public void setDisplayRect(RectF rect)
    {
        // Null or empty rectangles are ignored, as are calls before requestInit().
        if (mReleased || rect == null || rect.isEmpty() || engineOutput == null) return;

        engineOutput.setDisplayRect(rect);
    }

    /**
     * Takes effect only if set before the controller is first built in requestInit(), because
     * obtainFilterController() builds it only once.
     */
    public void setFactory(TuFilterFactory factory)
    {
        this.filterFactory = factory;
    }

    /**
     * Listener being invoked when texture been available
     */
    public void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener)
    {
        this.frameAvailableListener = listener;
    }
}
