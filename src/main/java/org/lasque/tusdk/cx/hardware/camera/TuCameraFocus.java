/*
 * Focus part of the camera. It keeps flags for continuous focus and the focus beep, tracks camera
 * state through changeStatus, and is set up by configure, which needs the builder, orient and size
 * parts. It can focus on a point and report detected faces to a listener.
 */
package org.lasque.tusdk.cx.hardware.camera;

import android.graphics.PointF;

import java.util.List;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.TuSdkFace;

public interface TuCameraFocus {

    boolean isDisableContinueFocus();

    void setDisableContinueFocus(boolean disableContinueFocus);

    boolean isDisableFocusBeep();

    void setDisableFocusBeep(boolean disableFocusBeep);

    void changeStatus(CameraConfigs.CameraState status);

    void configure(TuCameraBuilder builder, TuCameraOrient orient, TuCameraSize size);

    boolean canSupportAutoFocus();

    CameraConfigs.CameraAutoFocus getFocusMode();

    boolean allowFocusToShot();

    void setFaceListener(TuCameraFocusFaceListener faceDetector);

    /**
     * The listener is told when focusing starts and then whether it succeeded.
     */
    void setFocus(PointF position, TuCameraFocusListener listener);

    interface TuCameraFocusListener
    {
        public void onFocusStart();
        public void onFocusEnd(boolean result);
    }

    interface TuCameraFocusFaceListener
    {
        /**
         * Receives the detected faces together with the size of the image they were measured
         * against.
         */
        public void onFocusFaceDetection(List<TuSdkFace> faces, TuSdkSize templateImageSize);
    }

}
