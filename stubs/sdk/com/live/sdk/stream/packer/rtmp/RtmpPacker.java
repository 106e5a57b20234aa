package com.live.sdk.stream.packer.rtmp;

/**
 * Stand-in for the live SDK's RtmpPacker (camera and RTMP push, a device which can't be had
 * here): packs the encoded audio and video for RTMP. Nothing is encoded here, so it only takes
 * the audio parameters.
 */
public class RtmpPacker {

    public void initAudioParams(int sampleRate, int sampleSize, boolean stereo) {
    }
}
