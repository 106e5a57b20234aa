/*
 * Drives one Android camera through six swappable components (builder, params, orient, focus,
 * size, shot) that all follow one shared CameraState. Components, the surface holder, the preview
 * callback and full-frame mode can be replaced only before prepare(), which fills any empty
 * component slot with a default and needs a surface holder. startPreview posts work to the
 * builder's handler thread, which waits for a SurfaceTexture, opens the camera, configures each
 * component and starts preview. Every call to updateStatus pushes the new state to all six
 * components and to the listener. A photo moves the state through PREPARE_SHOT and SHOTED, then
 * preview is paused and either restarted or stopped.
 */
package org.lasque.tusdk.cx.hardware.camera.impl;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraFacing;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraState;
import org.lasque.tusdk.cx.hardware.camera.TuCamera;
import org.lasque.tusdk.cx.hardware.camera.TuCameraBuilder;
import org.lasque.tusdk.cx.hardware.camera.TuCameraFocus;
import org.lasque.tusdk.cx.hardware.camera.TuCameraOrient;
import org.lasque.tusdk.cx.hardware.camera.TuCameraParams;
import org.lasque.tusdk.cx.hardware.camera.TuCameraShot;
import org.lasque.tusdk.cx.hardware.camera.TuCameraSize;
import org.lasque.tusdk.cx.seles.extend.TuSurfaceTextureHolder;

/**
 * 系统相机
 * 
 */
public class TuCameraImpl implements TuCamera
{
    private TuCameraBuilder builder;
    private TuCameraParams params;
    private TuCameraOrient orient;
    private TuCameraFocus focus;
    private TuCameraSize size;
    private TuCameraShot shot;

    /**
     * Both flags only ever go from false to true. Once released is set, the setters and the
     * preview and shot calls refuse to act, and once prepared is set, the component setters refuse
     * too.
     */
    private boolean released = false;
    private boolean prepared = false;
    private boolean fullFrame = false;
    /**
     * Stays null until the first updateStatus call, so pause, resume and shotPhoto fail their
     * state checks until preview has started.
     */
    private CameraState status;
    private TuCameraListener listener;
    private TuSurfaceTextureHolder surfaceHolder;

    /**
     * Raw frame consumer. startPreview hooks it up through previewFrameForwarder only when it is
     * non-null at the moment the camera is opened.
     */
    private Camera.PreviewCallback previewCallback;
    private Camera.PreviewCallback previewFrameForwarder = new Camera.PreviewCallback()
    {
        @Override public void onPreviewFrame(byte[] data, Camera camera)
        {
            // While paused, frames are dropped here and the buffer is not queued again.
            if (CameraState.PAUSE_PREVIEW == status) return;
            if (previewCallback != null)
                previewCallback.onPreviewFrame(data, camera);
            else
                camera.addCallbackBuffer(data);
        }
    };

    /**
     * Queues two buffers, each previewBufferLength() bytes long. It does nothing unless a preview
     * callback and a builder both exist.
     */
    private void queuePreviewBuffers()
    {
        if (previewCallback == null || builder == null) return;
        builder.addCallbackBuffer(new byte[size.previewBufferLength()]);
        builder.addCallbackBuffer(new byte[size.previewBufferLength()]);
    }

    private SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new SurfaceTexture.OnFrameAvailableListener()
    {
        @Override public void onFrameAvailable(SurfaceTexture surfaceTexture)
        {
            if (CameraState.PAUSE_PREVIEW == status) return;
            // The first frame after START moves the state to START_PREVIEW. That state change
            // makes updateStatus push the preview rotation and size into the surface holder.
            if (CameraState.START == status) updateStatus(CameraState.START_PREVIEW);
            if (dispatchFrameAvailable(surfaceTexture)) return;

            // The texture is updated here only when there is no surface holder to take the frame.
            if (surfaceTexture != null) surfaceTexture.updateTexImage();
        }
    };

    private Camera.ErrorCallback errorCallback = new Camera.ErrorCallback()
    {
        @Override public void onError(int error, Camera camera)
        {
        }
    };

    /**
     * Runs from the shot callback after the state is already SHOTED, which is one of the two
     * states pausePreview accepts. Null image data skips processing and just restarts preview.
     * startPreview() reopens the camera with the current facing.
     */
    private void processCapturedResult(TuSdkResult result)
    {
        pausePreview();
        if (result.imageData == null)
        {
            startPreview();
            return;
        }

        shot.processData(result);
        if (shot.isAutoReleaseAfterCaptured())
        {
            stopPreview();
        }
        else
        {
            startPreview();
        }
    }

    /**
     * Needs all six components to be non-null, so it is only safe after prepare(). The components
     * are told in a fixed order before the listener. The listener is always called on the main
     * thread and, when posted, gets the status passed in here even if this.status changes before
     * it runs.
     */
    private void updateStatus(final CameraState status)
    {
        this.status = status;

        builder.changeStatus(status);
        params.changeStatus(status);
        orient.changeStatus(status);
        focus.changeStatus(status);
        size.changeStatus(status);
        shot.changeStatus(status);

        if (listener != null)
        {
            if (ThreadHelper.isMainThread())
            {
                listener.onStatusChanged(status, this);
            }
            else
            {
                ThreadHelper.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onStatusChanged(status, TuCameraImpl.this);
                    }
                });
            }
        }

        if (status == CameraState.START_PREVIEW)
        {
            this.surfaceHolder.setInputRotation(orient.previewOrientation());
            this.surfaceHolder.setInputSize(size.previewOptimizeSize());
        }
    }

    private void captureShot(boolean takePrimitiveShot)
    {
        // Orientation, output rect and scale are read before the picture is taken, so they reflect
        // the device pose at shot time.
        final TuSdkResult sdkResult = new TuSdkResult();
        sdkResult.imageOrientation = orient.captureOrientation();
        sdkResult.outputRect = size.outputRect();
        sdkResult.outputScale = size.outputScale();

        shot.takeJpegPicture(sdkResult, new TuCameraShot.TuCameraShotResultListener()
        {
            @Override public void onShotResult(byte[] imageData)
            {
                // Sets SHOTED before processing so that processCapturedResult's pausePreview
                // passes its state check.
                updateStatus(CameraState.SHOTED);
                sdkResult.imageData = imageData;
                processCapturedResult(sdkResult);
            }
        });
    }

    /**
     * Returns whether the surface holder took the frame. resumePreview calls this with null to
     * notify the holder.
     */
    private boolean dispatchFrameAvailable(SurfaceTexture surfaceTexture)
    {
        if (surfaceHolder == null) return false;
        surfaceHolder.onFrameAvailable(surfaceTexture);
        return true;
    }

    /** Returns true (and warns) when the camera components may no longer be replaced. */
    private boolean checkUsable(String action)
    {
        if (released)
        {
            TLog.w("%s %s has released.", "TuSdkCameraImpl", action);
            return true;
        }
        // After prepare, the default components are already in place and startPreview may have
        // configured them, so replacements are refused.
        if (prepared)
        {
            TLog.w("%s %s need before prepare.", "TuSdkCameraImpl", action);
            return true;
        }
        return false;
    }

    @Override public TuCameraBuilder cameraBuilder()
    {
        return builder;
    }

    @Override public TuCameraFocus cameraFocus()
    {
        return focus;
    }

    @Override public TuCameraOrient cameraOrient()
    {
        return orient;
    }

    @Override public TuCameraParams cameraParams()
    {
        return params;
    }

    @Override public TuCameraShot cameraShot()
    {
        return shot;
    }

    @Override public TuCameraSize cameraSize()
    {
        return size;
    }

    @Override protected void finalize() throws Throwable
    {
        // Safe to repeat because release() returns early once released is set.
        release();
        super.finalize();
    }

    @Override public CameraFacing getFacing()
    {
        // Null before prepare unless a builder was set, and rotateCamera then asks for the back
        // camera.
        return builder == null ? null : builder.getFacing();
    }

    @Override public CameraState getStatus()
    {
        return status;
    }

    @Override public boolean pausePreview()
    {
        // SHOTED is accepted so that the capture path can pause right after a photo arrives.
        if (!prepared || released || (status != CameraState.START_PREVIEW && status != CameraState.SHOTED))
        {
            TLog.w("%s pausePreview had incorrect status: %s, release: %b", "TuSdkCameraImpl", status, released);
            return false;
        }

        updateStatus(CameraState.PAUSE_PREVIEW);
        return true;
    }

    @Override public boolean prepare()
    {
        if (prepared)
        {
            TLog.w("%s prepare is allready.", "TuSdkCameraImpl");
            return false;
        }
        if (surfaceHolder == null)
        {
            TLog.w("%s prepare need setSurfaceHolder first.", "TuSdkCameraImpl");
            return false;
        }

        // The flag is set before the defaults are made, so later setters are refused. The default
        // size component takes fullFrame as it is at this moment.
        prepared = true;

        if (builder == null) builder = new TuCameraBuilderImpl();
        if (params == null) params = new TuCameraParamsImpl();
        if (orient == null) orient = new TuCameraOrientImpl();
        if (focus == null) focus = new TuCameraFocusImpl();
        if (size == null) size = new TuCameraSizeImpl(fullFrame);
        if (shot == null) shot = new TuCameraShotImpl();
        return true;
    }

    @Override public void release()
    {
        if (released) return;

        // Setting released first makes any surface-texture wait loop in startPreview exit on its
        // next pass.
        released = true;
        stopPreview();

        surfaceHolder = null;
    }

    @Override public boolean resumePreview()
    {
        if (!prepared || released || status != CameraState.PAUSE_PREVIEW)
        {
            TLog.w("%s resumePreview had incorrect status: %s, release: %b", "TuSdkCameraImpl", status, released);
            return false;
        }

        // START_PREVIEW is set first so the holder gets the rotation and size before frames
        // resume. Buffers are queued again because paused frames were dropped without being
        // returned.
        updateStatus(CameraState.START_PREVIEW);
        builder.startPreview();
        queuePreviewBuffers();
        dispatchFrameAvailable(null);
        return true;
    }

    @Override public boolean rotateCamera()
    {
        if (released)
        {
            TLog.w("%s rotateCamera has released.", "TuSdkCameraImpl");
            return false;
        }
        // Back becomes Front, and any other value, including null, becomes Back.
        return startPreview((CameraFacing.Back == getFacing()) ? CameraFacing.Front : CameraFacing.Back);
    }

    @Override public void setCameraBuilder(TuCameraBuilder builder)
    {
        if (checkUsable("setCameraBuilder")) return;
        this.builder = builder;
    }

    @Override public void setCameraFocus(TuCameraFocus focus)
    {
        if (checkUsable("setCameraFocus")) return;
        this.focus = focus;
    }

    @Override public void setCameraListener(TuCameraListener listener)
    {
        this.listener = listener;
    }

    @Override public void setCameraOrient(TuCameraOrient orient)
    {
        if (checkUsable("setCameraOrientation")) return;
        this.orient = orient;
    }

    @Override public void setCameraParams(TuCameraParams params)
    {
        if (checkUsable("setCameraParameters")) return;
        this.params = params;
    }

    @Override public void setCameraShot(TuCameraShot shot)
    {
        if (checkUsable("setCameraShot")) return;
        this.shot = shot;
    }

    @Override public void setCameraSize(TuCameraSize size)
    {
        if (checkUsable("setCameraSize")) return;
        this.size = size;
    }

    @Override public void setDefaultRatio(float ratio)
    {
        // Does nothing until a size component exists, which is normally after prepare(). Unlike
        // the setters, it is still allowed after prepare.
        if (size == null) return;
        size.setDefaultRatio(ratio);
    }

    @Override public void setFullFrame(boolean fullFrame)
    {
        if (checkUsable("setFullFrame")) return;
        this.fullFrame = fullFrame;
    }

    @Override public void setPreviewCallback(Camera.PreviewCallback callback)
    {
        if (checkUsable("setPreviewCallback")) return;
        this.previewCallback = callback;
    }

    @Override public void setShotRegionRatio(float ratio)
    {
        if (size == null) return;
        size.setPortraitRatio(ratio);
    }

    @Override public void setSurfaceHolder(TuSurfaceTextureHolder holder)
    {
        if (checkUsable("setSurfaceHolder")) return;
        this.surfaceHolder = holder;
    }

    @Override public boolean shotPhoto()
    {
        // Needs START_PREVIEW, so at least one frame must have arrived since the camera opened. It
        // returns true as soon as the capture is requested, and the result comes back
        // asynchronously.
        if (!prepared || released || status != CameraState.START_PREVIEW)
        {
            TLog.w("%s captureImage had incorrect status: %s, release: %b", "TuSdkCameraImpl", status, released);
            return false;
        }

        updateStatus(CameraState.PREPARE_SHOT);
        captureShot(false);
        return true;
    }

    @Override public boolean startPreview()
    {
        if (!prepared) return false;
        return startPreview(getFacing());
    }

    /**
     * Returns true once the work is posted. Open or start failures on the handler thread are only
     * logged and end in stopPreview.
     */
    @Override public boolean startPreview(final CameraFacing facing)
    {
        if (released)
        {
            TLog.w("%s startPreview has released.", "TuSdkCameraImpl");
            return false;
        }
        if (facing == null)
        {
            TLog.e("%s startPreview need a CameraFacing", "TuSdkCameraImpl");
            return false;
        }
        if (!prepared)
        {
            TLog.w("%s startPreview need prepare first.", "TuSdkCameraImpl");
            return false;
        }
        // Broadcasts STOP before reopening, so components leave any running preview state first.
        stopPreview();

        builder.getHandler().post(new Runnable()
        {
            @Override public void run()
            {
                final long startTime = System.currentTimeMillis();
                // Polls the surface holder for a texture, reading the field again on each pass so
                // that release() or a cleared holder ends the loop. Example: a texture that
                // appears at 300 ms lets the camera open, but none by just past 2000 ms logs a
                // timeout and stops.
                while (true)
                {
                    final TuSurfaceTextureHolder holder = surfaceHolder;
                    if (released || holder == null) return;
                    SurfaceTexture surfaceTexture = holder.requestSurfaceTexture();
                    if (surfaceTexture != null)
                    {
                        if (!builder.open(facing))
                        {
                            TLog.e("%s startPreview failed, can not open Camera: %s", "TuSdkCameraImpl", builder);
                            break;
                        }

                        builder.getOrginCamera().setErrorCallback(errorCallback);
                        // Order matters: size takes orient, and focus takes both orient and size,
                        // so these are configured after the components they depend on.
                        params.configure(builder);
                        orient.configure(builder);
                        size.configure(builder, orient);
                        focus.configure(builder, orient, size);
                        shot.configure(builder);

                        if (previewCallback != null)
                        {
                            // Buffers are queued before the forwarder is registered, so the camera
                            // has buffers ready when the first frame arrives.
                            queuePreviewBuffers();
                            builder.setPreviewCallbackWithBuffer(previewFrameForwarder);
                        }
                        surfaceTexture.setOnFrameAvailableListener(frameAvailableListener);
                        builder.setPreviewTexture(surfaceTexture);
                        // START is set before preview starts, and the frame listener moves the
                        // state to START_PREVIEW when the first frame arrives.
                        updateStatus(CameraState.START);

                        if (builder.startPreview()) return;

                        TLog.e("%s startPreview error, can not open Camera: %s", "TuSdkCameraImpl", builder);
                        break;
                    }
                    else
                    {
                        if (System.currentTimeMillis() - startTime > 2000)
                        {
                            TLog.e("%s startPreview failed, request surfaceTexture timeout: %s", "TuSdkCameraImpl", surfaceHolder);
                            break;
                        }
                    }
                }
                // Reached only through a break, meaning an open failure, a start failure or a
                // texture timeout.
                stopPreview();
            }
        });
        return true;
    }

    @Override public void stopPreview()
    {
        // Before prepare the components may be null, so nothing is broadcast. Otherwise the only
        // action is setting and broadcasting STOP.
        if (!prepared) return;
        updateStatus(CameraState.STOP);
    }
}
