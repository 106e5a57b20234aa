/*
 * Takes still JPEG pictures through Camera2. configure opens a one-image JPEG ImageReader at the
 * shot size, adds its surface to the builder, and builds a TEMPLATE_STILL_CAPTURE request aimed at
 * it. takeJpegPicture merges the current preview settings into that request, stops the repeating
 * preview and issues one capture. The JPEG bytes then reach a one-shot result listener from the
 * reader callback, while the capture callback restarts the preview. processData finishes a result:
 * it reports failure, forwards the raw bytes, or decodes them into a cropped, upright Bitmap on a
 * worker thread for the shot listener. configure must succeed before takeJpegPicture can capture.
 */
package org.lasque.tusdk.cx.hardware.camera2.impl;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.secret.StatisticsManger;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.hardware.Camera2Helper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Builder;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Shot;
import org.lasque.tusdk.cx.hardware.camera2.TuCamera2Size;
import org.lasque.tusdk.modules.components.ComponentActType;

/**
 * Camera 拍摄参数接口实现接口
 *
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TuCamera2ShotImpl implements TuCamera2Shot
{

    private TuCamera2Builder cameraBuilder;
    /**
     * Supplies shotSize for the reader dimensions; configure does not null-check it.
     */
    private TuCamera2Size cameraSize;
    /**
     * Receives the final outcome from processData: failure, raw data or bitmap.
     */
    private TuCamera2ShotListener shotListener;

    /**
     * 拍摄声音ID @ RawRes
     */
    private int captureSoundRawId;

    /**
     * 禁用相机拍摄声音
     */
    private boolean disableCaptureSound;

    /**
     * 播放器
     */
    private MediaPlayer captureSoundPlayer;

    private ImageReader imageReader;
    /**
     * Built in configure from the still-capture template and aimed at the reader surface;
     * takeJpegPicture rebuilds it into a request on each call.
     */
    private CaptureRequest.Builder stillCaptureRequest;

    /**
     * 拍摄完成后自动释放相机
     */
    private boolean autoReleaseAfterCaptured;

    /**
     * 输出拍摄数据模式
     */
    private boolean outputImageData;

    private void playCaptureSound()
    {
        if (this.captureSoundPlayer == null || !this.disableCaptureSound)
            return;
        this.captureSoundPlayer.start();
    }

    /**
     * Still capture stops the repeating preview, so a completed or failed capture restarts it here.
     */
    private final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback()
    {
        // Only restarts the repeating preview here; the picture itself arrives through the reader
        // listener.
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result)
        {
            super.onCaptureCompleted(session, request, result);
            updatePreviewSession();
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure)
        {
            super.onCaptureFailed(session, request, failure);
            // On failure the preview is restarted and the pending listener gets null once, then is
            // cleared so a later callback finds no listener.
            updatePreviewSession();
            if (shotResultListener != null)
                shotResultListener.onShotResult(null);
            shotResultListener = null;
        }
    };

    /**
     * Set by each takeJpegPicture and cleared after one result, null or bytes; a second call
     * before the result replaces the first listener.
     */
    private TuCamera2ShotResultListener shotResultListener;

    private final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener()
    {
        @Override
        public void onImageAvailable(ImageReader reader)
        {
            playCaptureSound();
            Image image = reader.acquireLatestImage(); //必须使用close释放
            // A JPEG image carries the whole compressed file in its single plane, so plane 0 is
            // copied in full.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            // Closed right after copying, because the reader holds at most one image and needs it
            // back for the next capture.
            image.close();
            if (shotResultListener != null)
                shotResultListener.onShotResult(data);
            shotResultListener = null;
        }
    };

    private void closeImageReader()
    {
        // Closes and nulls the reader so reconfiguring never leaves two readers open.
        if (this.imageReader == null) return;
        this.imageReader.close();
        this.imageReader = null;
    }

    private CaptureRequest.Builder previewRequestBuilder()
    {
        if (cameraBuilder == null) return null;
        return cameraBuilder.getPreviewBuilder();
    }

    private void updatePreviewSession()
    {
        if (cameraBuilder != null && cameraBuilder.getCaptureSession() != null)
            cameraBuilder.updatePreview();
    }

    /**
     * @param stat 相机状态
     */
    @Override
    public void changeStatus(CameraConfigs.CameraState stat)
    {
        // Ignored
    }

    /**
     * 配置参数
     *
     * @param cameraBuilder 相机镜头控制接口
     * @param cameraSize    相机尺寸构造器接口
     */
    @Override
    public void configure(TuCamera2Builder cameraBuilder, TuCamera2Size cameraSize)
    {
        if (cameraBuilder == null)
        {
            TLog.e("%s configure builder is empty.", "TuCamera2ShotImpl");
            return;
        }
        this.cameraBuilder = cameraBuilder;
        this.cameraSize = cameraSize;

        // Any previous reader is closed first, so each configure uses a fresh reader matching the
        // current shot size.
        closeImageReader();
        // Sized from shotSize, which must already be computed, with maxImages 1.
        this.imageReader = ImageReader.newInstance(this.cameraSize.shotSize().width, this.cameraSize.shotSize().height, ImageFormat.JPEG, 1);
        // Image callbacks run on the builder's handler thread.
        this.imageReader.setOnImageAvailableListener(this.imageAvailableListener, this.cameraBuilder.getHandler());
        this.cameraBuilder.appendSurface(this.imageReader.getSurface());

        try
        {
            // A failure here is only logged.
            this.stillCaptureRequest = this.cameraBuilder.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            this.stillCaptureRequest.addTarget(this.imageReader.getSurface());
        }
        catch (Exception e)
        {
            TLog.e(e, "%s configure create TEMPLATE_STILL_CAPTURE failed", "TuCamera2ShotImpl");
        }
    }

    /**
     * 释放图像读取器
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        closeImageReader();
    }

    /**
     * 拍摄声音ID
     *
     * @return
     */
    public int getCaptureSoundRawId()
    {
        return captureSoundRawId;
    }

    /**
     * 拍摄完成后自动释放相机
     *
     * @return
     */
    @Override
    public boolean isAutoReleaseAfterCaptured()
    {
        return autoReleaseAfterCaptured;
    }

    /**
     * 禁用相机拍摄声音
     */
    public boolean isDisableCaptureSound()
    {
        return disableCaptureSound;
    }

    /**
     * 输出拍摄数据模式
     *
     * @return
     */
    public boolean isOutputImageData()
    {
        return outputImageData;
    }

    public void logParams()
    {
        if (this.cameraBuilder == null) return;
        Camera2Helper.logBuilder(this.cameraBuilder.getCharacteristics(), previewRequestBuilder());
    }

    /**
     * 处理数据
     *
     * @param shotResult 拍摄结果
     */
    @Override
    public void processData(final TuSdkResult shotResult)
    {
        // shotResult must be non-null; missing bytes are reported straight away as a failure.
        if (shotResult.imageData == null)
        {
            if (shotListener != null) shotListener.onCameraShotFailed(shotResult);
            return;
        }
        // In raw data mode the JPEG bytes go out unchanged on the calling thread, with no decode.
        if (outputImageData)
        {
            if (this.shotListener != null) this.shotListener.onCameraShotData(shotResult);
            return;
        }
        // Decoding and cropping run off the calling thread, and the bitmap or failure callback
        // fires on that worker thread.
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                StatisticsManger.appendComponent(ComponentActType.camera_action_take_picture);
                Bitmap originImage = BitmapHelper.imageDecode(shotResult.imageData, true);
                // Crops and rotates the decoded image to the requested outputSize using the
                // result's orientation.
                Bitmap outputImage = BitmapHelper.imgCorp(originImage, shotResult.outputSize, shotResult.imageOrientation, false);
                if (outputImage == null)
                {
                    TLog.e("%s convert bitmap failed, result: %s", "TuCamera2ShotImpl", shotResult);
                    if (shotListener != null) shotListener.onCameraShotFailed(shotResult);
                    return;
                }
                // The result is rewritten to match the bitmap: bytes dropped, orientation Up
                // because the rotation is already applied, and size taken from the actual bitmap.
                shotResult.imageData = null;
                shotResult.image = outputImage;
                shotResult.imageOrientation = ImageOrientation.Up;
                shotResult.outputSize = TuSdkSize.create(outputImage);
                if (shotListener != null)
                    shotListener.onCameraShotBitmap(shotResult);
            }
        });
    }

    /**
     * 拍摄完成后自动释放相机
     *
     * @param autoReleaseAfterCaptured
     */
    @Override
    public void setAutoReleaseAfterCaptured(boolean autoReleaseAfterCaptured)
    {
        this.autoReleaseAfterCaptured = autoReleaseAfterCaptured;
    }

    /**
     * 拍摄声音ID
     *
     * @param captureSoundRawId
     */
    @Override
    public void setCaptureSoundRawId(int captureSoundRawId)
    {
        // Any existing player is released before it is replaced; an id of 0 leaves no custom
        // player.
        this.captureSoundRawId = captureSoundRawId;
        if (captureSoundPlayer != null)
        {
            captureSoundPlayer.release();
            captureSoundPlayer = null;
        }
        if (this.captureSoundRawId != 0)
        {
            setDisableCaptureSound(true);
            // MediaPlayer.create returns null if the resource cannot be prepared, which leaves no
            // player.
            this.captureSoundPlayer = MediaPlayer.create(TuSdkContext.context(), this.captureSoundRawId);
        }
    }

    @Override
    public void setDisableCaptureSound(boolean disable)
    {
        this.disableCaptureSound = disable;
    }

    /**
     * 输出拍摄数据模式
     *
     * @param outputImageData
     */
    public void setOutputImageData(boolean outputImageData)
    {
        this.outputImageData = outputImageData;
    }

    /**
     * 设置拍摄监听器
     *
     * @param listener
     */
    @Override
    public void setShotListener(TuCamera2ShotListener listener)
    {
        this.shotListener = listener;
    }

    /**
     * 拍摄 JPEG 图片
     *
     * @param result
     * @param resultListener
     */
    @Override
    public void takeJpegPicture(TuSdkResult result, TuCamera2ShotResultListener resultListener)
    {
        // Needs both the preview builder and the still request from configure; without them the
        // listener gets null at once.
        CaptureRequest.Builder builder = previewRequestBuilder();
        if (builder == null || this.stillCaptureRequest == null)
        {
            TLog.w("%s takeJpegPicture need OrginCamera.", "TuCamera2ShotImpl");
            if (resultListener != null) resultListener.onShotResult(null);
            return;
        }
        // Stored before the capture is issued so the reader and capture callbacks can find it.
        this.shotResultListener = resultListener;
        // Merges the current preview builder settings into the still request, guided by the lens
        // characteristics.
        Camera2Helper.mergerBuilder(this.cameraBuilder.getCharacteristics(), builder, this.stillCaptureRequest);
        try
        {
            // The repeating preview is stopped before the single capture; captureCallback restarts
            // it when the capture ends.
            this.cameraBuilder.getCaptureSession().stopRepeating();
            this.cameraBuilder.getCaptureSession().capture(this.stillCaptureRequest.build(), this.captureCallback, this.cameraBuilder.getHandler());
        }
        catch (Exception e)
        {
            // An exception from either session call reports null to the listener and clears it.
            TLog.e(e, "%s takeJpegPicture stopRepeating failed", "TuCamera2ShotImpl");
            if (this.shotResultListener != null)
                this.shotResultListener.onShotResult(null);
            this.shotResultListener = null;
        }
    }
}
