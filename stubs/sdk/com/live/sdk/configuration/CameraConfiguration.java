package com.live.sdk.configuration;

/**
 * Stand-in for the live SDK's CameraConfiguration (camera and RTMP push, a device which can't be
 * had here): which camera to open, and how the picture stands.
 */
public class CameraConfiguration {

    public final Orientation orientation;
    public final Facing facing;

    private CameraConfiguration(Builder builder) {
        orientation = builder.orientation;
        facing = builder.facing;
    }

    public enum Orientation {
        PORTRAIT
    }

    public enum Facing {
        FRONT
    }

    public static class Builder {
        private Orientation orientation = Orientation.PORTRAIT;
        private Facing facing = Facing.FRONT;

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setFacing(Facing facing) {
            this.facing = facing;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
