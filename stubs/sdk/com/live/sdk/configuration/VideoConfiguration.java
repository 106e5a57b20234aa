package com.live.sdk.configuration;

/**
 * Stand-in for the live SDK's VideoConfiguration (camera and RTMP push, a device which can't be
 * had here): the pushed video's size and the bitrate range (kbps) it may be set within.
 */
public class VideoConfiguration {

    public final int width;
    public final int height;
    public final int maxBps = 1300;
    public final int minBps = 400;

    private VideoConfiguration(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private int width = 720;
        private int height = 1280;

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
