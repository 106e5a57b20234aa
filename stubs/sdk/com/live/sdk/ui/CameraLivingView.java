package com.live.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.live.sdk.camera.CameraData;
import com.live.sdk.camera.CameraListener;
import com.live.sdk.configuration.CameraConfiguration;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.stream.packer.rtmp.RtmpPacker;
import com.live.sdk.stream.sender.rtmp.RtmpSender;
import com.live.sdk.video.CameraRenderer;

/**
 * Stand-in for the live SDK's CameraLivingView (camera preview and RTMP push, a device which
 * can't be had here). No picture is taken or sent: start() opens the front camera (id 1, the
 * only facing the configuration offers) when none is open and tells the camera listener, then
 * marks the push as running and tells the start listener it succeeded; stop() ends the push,
 * release() also closes the camera. switchCamera() turns an open camera round and tells the
 * camera listener.
 */
public class CameraLivingView extends View {

    private final CameraRenderer renderer = new CameraRenderer();
    private CameraListener cameraListener;
    private LivingStartListener livingStartListener;
    private CameraData cameraData;
    private boolean living;

    public CameraLivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void setCameraOpenListener(CameraListener listener) {
        cameraListener = listener;
    }

    public void setPacker(RtmpPacker packer) {
    }

    public void setSender(RtmpSender sender) {
    }

    public void setLivingStartListener(LivingStartListener listener) {
        livingStartListener = listener;
    }

    public void start() {
        if (cameraData == null) {
            cameraData = new CameraData(1);
            cameraListener.onOpenSuccess();
        }
        living = true;
        livingStartListener.startSuccess();
    }

    public void stop() {
        living = false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
        living = false;
        cameraData = null;
        renderer.getFilterEngine().destroy();
    }

    /** The encoder takes a new bitrate only while the push runs. */
    public boolean setVideoBps(int bps) {
        return living;
    }

    public void switchCamera() {
        if (cameraData == null) return;
        cameraData.cameraID = cameraData.cameraID == 1 ? 0 : 1;
        cameraListener.onCameraChange();
    }

    public void switchTorch() {
    }

    /** The open camera, null while none is open. */
    public CameraData getCameraData() {
        return cameraData;
    }

    public CameraRenderer getRenderer() {
        return renderer;
    }

    public interface LivingStartListener {
        void startSuccess();

        void startError(int error);
    }
}
