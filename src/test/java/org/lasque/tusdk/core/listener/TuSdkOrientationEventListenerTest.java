/*
 * One test feeds gravity readings through the shadow SensorManager and checks the listener's
 * current orientation and angle after several of them, then checks the two lists its delegates
 * filled. The angle delegate gets a value for each reading that has an orientation, while the
 * orientation delegate gets one only when the orientation changes. A flat reading gives neither,
 * and once disabled the listener ignores readings.
 */
package org.lasque.tusdk.core.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Job 3: the orientation listener turns the accelerometer's reading, as the device is turned, into
 * the interface orientation and the device angle.
 */
@RunWith(RobolectricTestRunner.class)
public class TuSdkOrientationEventListenerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Only a sensor object; it becomes the device's accelerometer once added to the manager, which
     * the test does before building the listener.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** The accelerometer reads g along the device's axis that points up. */
    private void hold(float x, float y, float z) {
        // The event reaches the registered listeners before this returns, which is why each check
        // can follow a hold directly.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build());
    }

    @Test
    public void reportsTheInterfaceOrientationAsTheDeviceTurns() {
        shadowOf(sensors).addSensor(accelerometer);
        TuSdkOrientationEventListener listener = new TuSdkOrientationEventListener(context);
        List<InterfaceOrientation> orientations = new ArrayList<>();
        List<Integer> degrees = new ArrayList<>();
        listener.setDelegate(orientations::add, degrees::add);
        listener.enable();

        hold(0, 9.81f, 0);                                  // upright
        hold(4.9f, 8.5f, 0);                                // tilted 30 degrees anticlockwise
        assertEquals(InterfaceOrientation.Portrait, listener.getOrien());
        hold(9.81f, 0, 0);                                  // right side up
        assertEquals(InterfaceOrientation.LandscapeRight, listener.getOrien());
        assertEquals(90, listener.getDeviceAngle());
        hold(0, 0, 9.81f);                                  // laid flat: no orientation
        assertEquals(InterfaceOrientation.LandscapeRight, listener.getOrien());
        hold(0, -9.81f, 0);                                 // upside down
        hold(-9.81f, 0, 0);                                 // left side up
        assertEquals(InterfaceOrientation.LandscapeLeft, listener.getOrien());
        assertEquals(270, listener.getDeviceAngle());
        hold(0, 9.81f, 0);

        assertEquals(Arrays.asList(InterfaceOrientation.LandscapeRight, InterfaceOrientation.PortraitUpsideDown,
                InterfaceOrientation.LandscapeLeft, InterfaceOrientation.Portrait), orientations);
        // Eight readings give six angles: the flat one gives none, and the 30 degree tilt adds an
        // angle while staying Portrait, which is why it is missing from the orientations.
        assertEquals(Arrays.asList(0, 30, 90, 180, 270, 0), degrees);

        listener.disable();
        hold(9.81f, 0, 0);
        // The reading after disable is ignored, so the orientation stays Portrait from the last
        // upright reading.
        assertEquals(InterfaceOrientation.Portrait, listener.getOrien());
    }
}
