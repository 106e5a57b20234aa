package org.lasque.tusdk.core.utils.hardware;

/**
 * Stand-in for the TuSDK core class InterfaceOrientation, which can't be had: the four interface
 * orientations and their angle, counted as {@code Surface.ROTATION_*} counts it (90: the device's
 * top at 9 o'clock).
 */
public enum InterfaceOrientation {
    Portrait(0),
    LandscapeRight(90),
    PortraitUpsideDown(180),
    LandscapeLeft(270);

    private final int degree;

    InterfaceOrientation(int degree) {
        this.degree = degree;
    }

    public int getDegree() {
        return degree;
    }

    /** Landscape: width and height swap against portrait. */
    public boolean isTransposed() {
        return degree % 180 != 0;
    }

    /** The orientation nearest to an angle; any angle, negative or past 359, is taken. */
    public static InterfaceOrientation getWithDegrees(int degrees) {
        int nearest = (Math.floorMod(degrees, 360) + 45) / 90 % 4 * 90;
        for (InterfaceOrientation o : values()) {
            if (o.degree == nearest) return o;
        }
        return Portrait;
    }
}
