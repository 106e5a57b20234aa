/*
 * Turns a capture request into a JPEG byte array, then into a cropped bitmap that is handed to a
 * listener. takeJpegPicture asks the camera held by the configured builder for a JPEG and passes
 * the bytes to the caller's result listener. The caller is then expected to put those bytes into a
 * TuSdkResult and call processData. That method reports failure, raw data or a finished bitmap to
 * the shot listener. The shutter callback and the custom capture sound are both driven by the
 * disableCaptureSound flag.
 */
package org.lasque.tusdk.cx.hardware.camera.impl;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.secret.StatisticsManger;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.hardware.camera.TuCameraBuilder;
import org.lasque.tusdk.cx.hardware.camera.TuCameraShot;
import org.lasque.tusdk.modules.components.ComponentActType;

public class TuCameraShotImpl implements TuCameraShot
{
    private TuCameraBuilder cameraBuilder;
    private TuCameraShotListener shotListener;
    /**
     * Player for the custom capture sound. It is created only when a non-zero raw resource id is
     * set, and released whenever the id is replaced.
     */
    private MediaPlayer captureSoundPlayer;
    /**
     * Default shutter callback with an empty body. It is handed to the camera only while the
     * capture sound is not disabled.
     */
    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback()
    {
        public void onShutter()
        {
        }
    };
    private boolean autoReleaseAfterCaptured;
    private boolean disableCaptureSound;
    /**
     * When true, processData passes the undecoded bytes to the listener and skips bitmap decoding
     * and cropping.
     */
    private boolean outputImageData;
    private int captureSoundRawId;

    @Override
    public void configure(TuCameraBuilder builder)
    {
        // A null builder is logged and ignored, so any builder set earlier stays in place.
        if (builder == null)
        {
            TLog.e("%s configure builder is empty.", "TuCameraShotImpl");
            return;
        }
        this.cameraBuilder = builder;
    }

    /**
     * 播放快门声音
     */
    private void playCaptureSound()
    {
        // Plays only when a player exists and the capture sound is flagged as disabled. Setting a
        // raw sound id sets that flag, so the custom sound replaces the shutter callback rather
        // than adding to it.
        if (this.captureSoundPlayer == null || !disableCaptureSound) return;
        this.captureSoundPlayer.start();
    }

    @Override
    public void takeJpegPicture(final TuSdkResult result, final TuCameraShotResultListener resultListener)
    {
        // Without a camera nothing is captured and neither listener is called.
        if (this.cameraBuilder == null || this.cameraBuilder.getOrginCamera() == null)
        {
            TLog.w("%s takeJpegPicture need OrginCamera.", "TuCameraShotImpl");
            return;
        }

        Camera camera = this.cameraBuilder.getOrginCamera();

        // The shot listener is told before the capture starts; result is used only for this
        // notification.
        if (shotListener != null) shotListener.onCameraWillShot(result);

        try
        {
            // The raw callback is null, so only the JPEG callback fires. It plays the custom sound
            // and then forwards the bytes unchanged.
            camera.takePicture(getShutterCallback(), null, new Camera.PictureCallback()
            {
                @Override
                public void onPictureTaken(byte[] data, Camera camera)
                {
                    playCaptureSound();

                    resultListener.onShotResult(data);
                }
            });
        }
        catch (RuntimeException e)
        {
            // A capture that throws is still reported to the result listener, as null data, so the
            // caller is not left waiting.
            TLog.e(e, "%s takeJpegPicture failed.", "TuCameraShotImpl");

            resultListener.onShotResult(null);
        }
    }

    /**
     * 处理输入的图片数据
     */
    @Override
    public void processData(TuSdkResult result)
    {
        // Missing bytes, such as the null sent after a failed capture, are reported as a shot
        // failure.
        if (result.imageData == null)
        {
            if (shotListener != null) shotListener.onCameraShotFailed(result);
            return;
        }

        // In raw-output mode the listener gets the bytes, and no statistics entry is recorded.
        if (outputImageData)
        {
            if (shotListener != null) shotListener.onCameraShotData(result);
            return;
        }

        // The take-picture statistic is recorded only on the bitmap path.
        StatisticsManger.appendComponent(ComponentActType.camera_action_take_picture);
        // 相机组件拍照统计

        // 从字节中获取位图
        Bitmap map = BitmapHelper.imageDecode(result.imageData, true);

        // Crops and scales the decoded bitmap using the rectangle, scale and orientation already
        // stored in the result. A null here means either decoding or cropping failed.
        map = BitmapHelper.imgCorp(map, result.outputRect, result.outputScale, result.imageOrientation);

        if (map == null)
        {
            TLog.e("%s convert bitmap failed, result: %s", "TuCameraShotImpl", result);

            if (shotListener != null) shotListener.onCameraShotFailed(result);
            return;
        }

        // The bytes are dropped once the bitmap exists. Orientation becomes Up because the crop
        // step has already applied it, and outputSize is taken from the final bitmap.
        result.imageData = null;
        result.image = map;
        result.imageOrientation = ImageOrientation.Up;
        result.outputSize = TuSdkSize.create(map);

        if (shotListener != null) shotListener.onCameraShotBitmap(result);
    }

    /**
     * 快门回调 (禁用快门声音时为 null)
     */
    public Camera.ShutterCallback getShutterCallback()
    {
        // Returns null while the capture sound is disabled, so takePicture is given no shutter
        // notification.
        if (isDisableCaptureSound()) return null;
        return shutterCallback;
    }

    /**
     * 设置快门回调
     */
    public void setShutterCallback(Camera.ShutterCallback shutterCallback)
    {
        this.shutterCallback = shutterCallback;
    }

    /**
     * 拍摄后是否释放
     */
    @Override
    public boolean isAutoReleaseAfterCaptured()
    {
        return autoReleaseAfterCaptured;
    }

    /**
     * 拍摄后是否释放
     *
     * @param autoReleaseAfterCaptured the autoReleaseAfterCaptured to set
     */
    @Override
    public void setAutoReleaseAfterCaptured(boolean autoReleaseAfterCaptured)
    {
        this.autoReleaseAfterCaptured = autoReleaseAfterCaptured;
    }

    /**
     * 状态通知
     */
    @Override
    public void changeStatus(CameraConfigs.CameraState status)
    {
    }

    /**
     * 设置相机拍摄回调
     *
     * @param listener the shotListener
     */
    @Override
    public void setShotListener(TuCameraShotListener listener)
    {
        this.shotListener = listener;
    }

    /**
     * 是否输出图片数据
     */
    public boolean isOutputImageData()
    {
        return outputImageData;
    }

    /**
     * 设置是否输出图片数据,
     * 设置后 {@link #setShotListener(TuCameraShotListener)} 将响应
     * TuCameraShotListener#onCameraShotData(TuSdkResult)。默认为 false
     *
     * @param outputImageData the outputImageData to set
     */
    @Override
    public void setOutputImageData(boolean outputImageData)
    {
        this.outputImageData = outputImageData;
    }

    /**
     * 设置拍摄声音资源 (设置此项将静音系统拍摄声)
     *
     * @param captureSoundId 声音资源 ID
     */
    @Override
    public void setCaptureSoundRawId(int captureSoundId)
    {
        // The old player is released before any new one is made. An id of 0 leaves no player and
        // does not clear the disable flag.
        this.captureSoundRawId = captureSoundId;
        if (this.captureSoundPlayer != null)
        {
            this.captureSoundPlayer.release();
            this.captureSoundPlayer = null;
        }
        if (this.captureSoundRawId != 0)
        {
            setDisableCaptureSound(true);
            // MediaPlayer.create returns null when it fails, and playCaptureSound checks for that.
            this.captureSoundPlayer = MediaPlayer.create(TuSdkContext.context(), captureSoundRawId);
        }
    }

    /**
     * 获取快门声音资源
     *
     * @return the captureSoundId
     */
    public int getCaptureSoundRawId()
    {
        return captureSoundRawId;
    }

    /**
     * 是否禁用快门声音
     *
     * @return the disableCaptureSound
     */
    public boolean isDisableCaptureSound()
    {
        return disableCaptureSound;
    }

    /**
     * 设置禁用快门声音
     */
    @Override
    public void setDisableCaptureSound(boolean capturing)
    {
        // The parameter is the new value of the disable flag, despite its name.
        this.disableCaptureSound = capturing;
    }

}
