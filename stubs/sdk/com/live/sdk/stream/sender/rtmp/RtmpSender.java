package com.live.sdk.stream.sender.rtmp;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the live SDK's RtmpSender (camera and RTMP push, a device which can't be had
 * here): nothing is sent; connect() tells its listener, on the main looper, that it is connecting
 * and then connected.
 */
public class RtmpSender {

    private OnSenderListener listener;

    public void setVideoParams(int width, int height) {
    }

    public void setAddress(String url) {
    }

    public void setAudioParams(int sampleRate, int sampleSize, boolean stereo) {
    }

    public void setSenderListener(OnSenderListener listener) {
        this.listener = listener;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConnecting();
                listener.onConnected();
            }
        });
    }

    public interface OnSenderListener {
        void onConnecting();

        void onConnected();

        void onDisConnected();

        void onPublishFail();

        void onNetGood();

        void onNetBad();
    }
}
