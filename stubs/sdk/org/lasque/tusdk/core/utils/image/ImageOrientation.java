package org.lasque.tusdk.core.utils.image;

/**
 * Stand-in for the TuSDK core class ImageOrientation, which can't be had: how an image is turned
 * upright, a clockwise turn in degrees, after a horizontal flip for the mirrored ones.
 */
public enum ImageOrientation {
    Up(0, false),
    Down(180, false),
    Left(270, false),
    Right(90, false),
    UpMirrored(0, true),
    DownMirrored(180, true),
    LeftMirrored(270, true),
    RightMirrored(90, true);

    private final int degree;
    private final boolean mirrored;

    ImageOrientation(int degree, boolean mirrored) {
        this.degree = degree;
        this.mirrored = mirrored;
    }

    /** The orientation that turns by the angle nearest to degrees. */
    public static ImageOrientation getValue(int degrees, boolean mirrored) {
        int nearest = (Math.floorMod(degrees, 360) + 45) / 90 % 4 * 90;
        for (ImageOrientation o : values()) {
            if (o.degree == nearest && o.mirrored == mirrored) return o;
        }
        return mirrored ? UpMirrored : Up;
    }

    public int getDegree() {
        return degree;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    /** Turned by 90 or 270: width and height swap. */
    public boolean isTransposed() {
        return degree % 180 != 0;
    }

    /** The number the native renderer takes for this orientation. */
    public int getFlag() {
        return ordinal();
    }
}
