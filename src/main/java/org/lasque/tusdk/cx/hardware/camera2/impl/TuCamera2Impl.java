/*
 * Runs one Camera2 camera through its lifecycle, using a single status field as the shared state
 * that setStatus copies to every module and to the camera listener. prepare fills in default
 * builder, params, orient, focus, size and shot modules for any that were not injected.
 * startPreview opens the camera, and the builder's onOpened callback runs startCapture, which
 * waits for a SurfaceTexture, creates the preview request, configures the modules in dependency
 * order and starts the preview. The first frame after START promotes the status to START_PREVIEW,
 * and frames go to the surface holder. shotPhoto may autofocus before taking a JPEG, then pauses
 * or stops the preview, and module setters are accepted only before prepare.
 */
package org.lasque.tusdk.cx.hardware.camera2.impl;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraFacing;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraState;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Builder;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Builder.TuCamera2BuilderListener;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Focus;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Focus.TuCamera2FocusListener;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Orient;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Params;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Shot;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Shot.TuCamera2ShotResultListener;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Size;
import org.lasque.tusdk.cx.seles.extend.TuSurfaceTextureHolder;

/**
 * Camera2实现
 */
@RequiresApi(api = 21)
public class TuCamera2Impl implements TuCamera2
{
    /**
     * Null until injected through the setters or filled with defaults by prepare; setStatus and
     * startCapture dereference them, so they run only after prepare.
     */
    private TuCamera2Shot shot;
    private TuCamera2Size size;
    private TuCamera2Focus focus;
    private TuCamera2Builder builder;
    private TuCamera2Params params;
    private TuCamera2Orient orient;

    /** 当前摄像头状态 */
    private CameraState status;
    private TuCamera2Listener cameraListener;

    /**
     * Both flags only ever move from false to true; release is final, and prepare succeeds once.
     */
    private boolean released = false;
    private boolean prepared = false;
    private TuSurfaceTextureHolder surfaceHolder;

    /**
     * When the camera opens with a surface, capture setup runs; opening without one, or a failed
     * preview, releases the camera and sets STOP.
     */
    private final TuCamera2BuilderListener builderListener = new TuCamera2BuilderListener()
    {
        @Override
        public void onOpened(TuCamera2Builder builder, boolean hasSurface)
        {
            if (hasSurface)
                startCapture();
            else
                stopPreview();
        }

        @Override
        public void onPreviewFailed()
        {
            stopPreview();
        }
    };

    private SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture)
        {
            // Status is read once into a local so the checks below see one consistent value.
            CameraState cstatus = status;

            // 暂停预览
            if (CameraState.PAUSE_PREVIEW == cstatus) return;

            // The first frame after START switches to START_PREVIEW, which also pushes rotation
            // and size to the holder. The frame then goes to the holder, and only without one is
            // updateTexImage called here so the texture keeps consuming frames.
            if (CameraState.START == cstatus)
                setStatus(CameraState.START_PREVIEW);

            // 将帧数据分派给SurfaceHolder
            if (dispatchFrame(surfaceTexture)) return;

            // 其他情况，更新预览
            if (surfaceTexture != null) surfaceTexture.updateTexImage();
        }
    };

    // region Interface Impl


    @Override
    public void setShotRegionRatio(float ratio)
    {
        // Ignored until a size module exists, either injected or created by prepare.
        if (size != null) size.setPortraitRatio(ratio);
    }

    @Override
    public void setDefaultRatio(float ratio)
    {
        if (size != null) size.setDefaultRatio(ratio);
    }

    // endregion


    private boolean dispatchFrame(SurfaceTexture surfaceTexture)
    {
        // True when a holder took the frame; resumePreview passes null to wake the holder without
        // a texture.
        if (surfaceHolder != null)
        {
            surfaceHolder.onFrameAvailable(surfaceTexture);
            return true;
        }

        return false;
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Releases the camera if the owner never called release.
        release();
        super.finalize();
    }

    /** {@inheritDoc} */
    @Override
    public CameraFacing getFacing()
    {
        // Null before prepare, because no builder exists yet.
        if (builder == null) return null;
        return builder.getFacing();
    }

    /** {@inheritDoc} */
    @Override
    public void setSurfaceHolder(TuSurfaceTextureHolder newSurfaceHolder)
    {
        // The holder can only be replaced before prepare.
        if (rejectIfInvalid("setSurfaceHolder")) return;
        surfaceHolder = newSurfaceHolder;
    }

    @Override
    public CameraState getStatus()
    {
        return status;
    }

    /**
     * Prepare 相机控制器创建时
     *
     * @return true, if successful
     */
    @Override
    public boolean prepare()
    {
        // Returns false on a second call, or when no surface holder has been set yet.
        if (prepared)
        {
            TLog.w("%s prepare is allready.", "TuSdkCamera2Impl");
            return false;
        }

        if (surfaceHolder == null)
        {
            TLog.w("%s prepare need setSurfaceHolder first.", "TuSdkCamera2Impl");
            return false;
        }

        // 准备前加载模块
        prepared = true;

        // Injected modules are kept, and only missing ones get default implementations.
        if (builder == null) builder = new TuCamera2BuilderImpl();
        if (params == null) params = new TuCamera2ParamsImpl();
        if (orient == null) orient = new TuCamera2OrientImpl();
        if (focus == null) focus = new TuCamera2FocusImpl();
        if (size == null) size = new TuCamera2SizeImpl();
        if (shot == null) shot = new TuCamera2ShotImpl();

        // This listener is what turns a successful open into startCapture.
        builder.setListener(builderListener);
        return prepared;
    }

    /** {@inheritDoc} */
    @Override
    public void release()
    {
        // 已经释放的不需要重复处理
        if (released) return;
        // Set before stopPreview so a startCapture loop still waiting for a texture sees it and
        // closes the camera.
        released = true;

        stopPreview();
        surfaceHolder = null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean resumePreview()
    {
        // 仅在暂停状态下可以切换预览
        if (!prepared || released ||
                status != CameraState.PAUSE_PREVIEW)
        {
            // Resuming is allowed only from PAUSE_PREVIEW on a prepared, unreleased camera.
            TLog.w("%s resumePreview had incorrect status: %s, release: %b", "TuSdkCamera2Impl", status, released);
            return false;
        }
        // Status changes first, so module state and holder input are refreshed before the preview
        // request restarts.
        setStatus(CameraState.START_PREVIEW);
        builder.startPreview();
        dispatchFrame(null);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean pausePreview()
    {
        // 仅在预览和截图后可以暂停预览
        if (!prepared || released ||
                status != CameraState.START_PREVIEW && status != CameraState.SHOTED)
        {
            // Allowed from live preview or right after a shot; pausing changes status only, and
            // the frame listener then drops each incoming frame.
            TLog.w("%s pausePreview had incorrect status: %s, release: %b", "TuSdkCamera2Impl", status, released);
            return false;
        }
        setStatus(CameraState.PAUSE_PREVIEW);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean rotateCamera()
    {
        // 已经释放的不需要重复处理
        if (released)
        {
            TLog.w("%s rotateCamera has released.", "TuSdkCamera2Impl");
            return false;
        }

        // Back switches to Front, while Front or an unknown facing switches to Back; the whole
        // open sequence is repeated.
        return startPreview(getFacing() == CameraFacing.Back ? CameraFacing.Front : CameraFacing.Back);
    }

    /** {@inheritDoc} */
    @Override
    public boolean shotPhoto()
    {
        // 当前状态并非启动状态
        if (!prepared || released || status != CameraState.START_PREVIEW)
        {
            TLog.w("%s captureImage had incorrect status: %s, release: %b", "TuSdkCamera2Impl", status, released);
            return false;
        }

        // 非自动聚焦可直接拍摄
        boolean allowFocusToShot = focus.allowFocusToShot();

        // allowFocusToShot is read before this, because the status change makes the focus module
        // cancel its pending timeout and stop face detection.
        setStatus(CameraState.PREPARE_SHOT);

        // 触发自动聚焦并拍照
        if (allowFocusToShot)
        {
            // The photo is taken with the AF outcome, or with false once the 1500 ms focus timeout
            // fires.
            focus.autoFocus(new TuCamera2FocusListener()
            {
                @Override
                public void onFocusStart(TuCamera2Focus focus)
                {
                }

                @Override
                public void onAutoFocus(boolean isSuccess, TuCamera2Focus focus)
                {
                    takePhoto(isSuccess);
                }
            });
        }
        // 直接拍照
        else
            takePhoto(false);

        // True means the shot has started; the image arrives later through handleShotResult.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean startPreview()
    {
        if (!prepared) return false;
        // Reopens the camera that is currently in use; before prepare this returns false.
        return startPreview(getFacing());
    }

    /** {@inheritDoc} */
    @Override
    public boolean startPreview(CameraFacing facing)
    {
        // 已经释放的不需要重复处理
        if (released)
        {
            TLog.w("%s startPreview has released.", "TuSdkCamera2Impl");
            return false;
        }

        // 检查相机facing
        if (facing == null)
        {
            TLog.e("%s startPreview need a CameraFacing", "TuSdkCamera2Impl");
            return false;
        }

        // 检查是否设置 prepare()
        if (!prepared)
        {
            TLog.w("%s startPreview need prepare first.", "TuSdkCamera2Impl");
            return false;
        }

        // Any open camera is released and the status set to STOP before a new one is opened.
        stopPreview();

        // 打开指定的相机
        if (!builder.open(facing))
        {
            TLog.e("%s startPreview failed, can not open Camera: %s", "TuSdkCamera2Impl", builder);
            stopPreview();
            return false;
        }

        // True only means the open was requested; preview starts later in startCapture through
        // onOpened.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void stopPreview()
    {
        // 还未 prepare，没有什么可以 release
        if (!prepared)
            return;

        // 释放资源
        builder.releaseCamera();

        // Every stop ends in STOP, which makes the focus module cancel timeouts and turn off face
        // detection.
        setStatus(CameraState.STOP);
    }

    // region TuCamera2


    @Override
    public TuCamera2Builder cameraBuilder()
    {
        return builder;
    }

    @Override
    public TuCamera2Focus cameraFocus()
    {
        return focus;
    }

    @Override
    public TuCamera2Orient cameraOrient()
    {
        return orient;
    }

    @Override
    public TuCamera2Shot cameraShot()
    {
        return shot;
    }

    @Override
    public TuCamera2Params cameraParams()
    {
        return params;
    }

    @Override
    public TuCamera2Size cameraSize()
    {
        return size;
    }

    @Override
    public void setCameraBuilder(TuCamera2Builder builder)
    {
        // Each module setter is refused after prepare or after release, so modules cannot be
        // swapped while the camera runs.
        if (rejectIfInvalid("setCameraBuilder")) return;
        this.builder = builder;
    }

    @Override
    public void setCameraParams(TuCamera2Params params)
    {
        if (rejectIfInvalid("setCameraParameters")) return;
        this.params = params;
    }

    @Override
    public void setCameraOrient(TuCamera2Orient orient)
    {
        if (rejectIfInvalid("setCameraOrientation")) return;
        this.orient = orient;
    }

    @Override
    public void setCameraFocus(TuCamera2Focus focus)
    {
        if (rejectIfInvalid("setCameraFocus")) return;
        this.focus = focus;
    }

    @Override
    public void setCameraSize(TuCamera2Size size)
    {
        if (rejectIfInvalid("setCameraSize")) return;
        this.size = size;
    }

    @Override
    public void setCameraShot(TuCamera2Shot shot)
    {
        if (rejectIfInvalid("setCameraShot")) return;
        this.shot = shot;
    }

    @Override
    public void setCameraListener(TuCamera2Listener cameraListener)
    {
        // The listener may be changed at any time, unlike the modules.
        this.cameraListener = cameraListener;
    }

    // endregion


    /** 启动预览 */
    private void startCapture()
    {
        // 获取当前的SurfaceTexture，可能 GLContext 还未准备好
        SurfaceTexture surfaceTexture;

        // 设置超时时长2秒
        long creatTime = System.currentTimeMillis();

        // Polls the holder without sleeping until it returns a texture or 2000 ms pass.
        while (true)
        {
            // release() may have run while the camera was opening; the device opened since is
            // closed again.
            final TuSurfaceTextureHolder holder = surfaceHolder;
            // The holder is re-read on each pass, so a release during the wait closes the freshly
            // opened camera.
            if (released || holder == null)
            {
                builder.releaseCamera();
                return;
            }
            surfaceTexture = holder.requestSurfaceTexture();
            // A texture still missing 2100 ms after the start stops the preview; a texture found
            // at any time ends the loop.
            if (surfaceTexture == null && System.currentTimeMillis() - creatTime > 2000)
            {
                TLog.e("%s startPreview failed, request surfaceTexture timeout: %s", "TuSdkCamera2Impl", holder);
                stopPreview();
                return;
            }
            else if (surfaceTexture != null) break;
        }

        // 创建预览请求
        if (!builder.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW))
        {
            // Without a preview request the modules cannot be configured, so the camera is
            // stopped.
            stopPreview();
            return;
        }

        // 加载模块
        params.configure(builder);
        // Order matters: size needs orient, and focus and shot need size, so orient is configured
        // before size, and size before focus and shot.
        orient.configure(builder);
        size.configure(builder, orient);
        focus.configure(builder, orient, size);
        shot.configure(builder, size);

        // 配置预览Surface
        surfaceTexture.setDefaultBufferSize(size.previewSize().width, size.previewSize().height);
        // The buffer is sized to the chosen preview size before frames arrive, and frames are
        // routed to frameListener.
        surfaceTexture.setOnFrameAvailableListener(frameListener);
        builder.setPreviewSurface(new Surface(surfaceTexture));

        // 开启预览
        if (!builder.startPreview())
        {
            TLog.e("%s startPreview error, can not open Camera: %s", "TuSdkCamera2Impl", builder);
            stopPreview();
            return;
        }

        // START, not START_PREVIEW; the first delivered frame performs that promotion.
        setStatus(CameraState.START);
    }

    private void takePhoto(boolean success)
    {
        TuSdkResult tuSdkResult = new TuSdkResult();
        // Orientation and output size are read before the shot so the result describes the capture
        // setup.
        tuSdkResult.imageOrientation = orient.captureOrientation();
        tuSdkResult.outputSize = size.outputSize();

        shot.takeJpegPicture(tuSdkResult, new TuCamera2ShotResultListener()
        {
            @Override
            public void onShotResult(byte[] data)
            {
                // The same result object carries metadata and bytes into processing.
                tuSdkResult.imageData = data;
                handleShotResult(tuSdkResult);
            }
        });
    }

    /**
     * processData runs first; a result still without image data restarts the preview instead of
     * finishing the shot.
     */
    private void handleShotResult(TuSdkResult result)
    {
        // 处理图片数据
        shot.processData(result);

        // 没有图片数据时重新开启预览
        if (result.imageData == null) startPreview();
        else
        {
            // With SHOTED set, the shot either stops and releases the camera or pauses, which is
            // allowed from SHOTED.
            setStatus(CameraState.SHOTED);

            // 控制是否自动释放资源
            if (shot.isAutoReleaseAfterCaptured())
                stopPreview();
            else
                pausePreview();
        }
    }

    private void setStatus(CameraState newStatus)
    {
        // Modules are notified in a fixed order before the listener, so listeners see modules
        // already updated.
        status = newStatus;

        params.changeStatus(newStatus);
        orient.changeStatus(newStatus);
        focus.changeStatus(newStatus);
        size.changeStatus(newStatus);
        shot.changeStatus(newStatus);

        // 通知状态变化事件
        if (cameraListener != null)
            cameraListener.onStatusChanged(newStatus, this);

        // 开启相机预览，准备相机输出的尺寸数据
        if (newStatus == CameraState.START_PREVIEW)
        {
            // On entering live preview the holder receives the preview rotation and the optimized
            // size for its input.
            surfaceHolder.setInputRotation(orient.previewOrientation());
            surfaceHolder.setInputSize(size.previewOptimizeSize());
        }
    }

    /** 已经释放或已经准备过的，则拒绝操作
     *
     * @param method 请求的方法名称
     * @return boolean
     */
    private boolean rejectIfInvalid(String method)
    {
        // Release is checked before prepare, so a released camera logs the release message.
        if (released)
        {
            TLog.w("%s %s has released.", "TuSdkCamera2Impl", method);
            return true;
        }

        if (prepared)
        {
            TLog.w("%s %s need before prepare.", "TuSdkCamera2Impl", method);
            return true;
        }

        return false;
    }
}
