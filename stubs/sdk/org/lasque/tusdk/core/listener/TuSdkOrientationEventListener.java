package org.lasque.tusdk.core.listener;

import android.content.Context;
import android.view.OrientationEventListener;

import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;

/**
 * Stand-in for the TuSDK core class TuSdkOrientationEventListener, which can't be had: turns the
 * sensor's device angle into the interface orientation and tells its delegates of each change.
 */
public class TuSdkOrientationEventListener extends OrientationEventListener {
    private TuSdkOrientationDelegate delegate;
    private TuSdkOrientationDegreeDelegate degreeDelegate;
    private InterfaceOrientation orien = InterfaceOrientation.Portrait;
    private int degree = -1;

    public TuSdkOrientationEventListener(Context context) {
        super(context);
    }

    public void setDelegate(TuSdkOrientationDelegate delegate, TuSdkOrientationDegreeDelegate degreeDelegate) {
        this.delegate = delegate;
        this.degreeDelegate = degreeDelegate;
    }

    /** The device's angle as the interface counts it: 0, 90 (top at 9 o'clock), 180 or 270. */
    public int getDeviceAngle() {
        return orien.getDegree();
    }

    public InterfaceOrientation getOrien() {
        return orien;
    }

    /** degrees: the sensor's clockwise turn of the device, unknown while it lies flat. */
    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) return;
        // the interface counts the turn the other way round
        int interfaceDegree = (360 - degrees) % 360;
        if (interfaceDegree != degree) {
            degree = interfaceDegree;
            if (degreeDelegate != null) degreeDelegate.onOrientationDegreeChanged(interfaceDegree);
        }
        InterfaceOrientation now = InterfaceOrientation.getWithDegrees(interfaceDegree);
        if (now == orien) return;
        orien = now;
        if (delegate != null) delegate.onOrientationChanged(now);
    }

    public interface TuSdkOrientationDelegate {
        void onOrientationChanged(InterfaceOrientation orientation);
    }

    public interface TuSdkOrientationDegreeDelegate {
        void onOrientationDegreeChanged(int degree);
    }
}
