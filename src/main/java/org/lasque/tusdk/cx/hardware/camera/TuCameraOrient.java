/*
 * Orientation part of the camera. It reports facing, mirroring, device angle and rotation, and the
 * orientations for preview and capture. It takes the mirroring rules for front and rear cameras
 * and device-orientation listeners, and follows camera state through changeStatus after configure.
 */
package org.lasque.tusdk.cx.hardware.camera;

import org.lasque.tusdk.core.listener.TuSdkOrientationEventListener;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

public interface TuCameraOrient {

    boolean isBackFacing();

    boolean isMirror();

    void setDeviceOrientListener(TuSdkOrientationEventListener.TuSdkOrientationDelegate deviceOrientListener, TuSdkOrientationEventListener.TuSdkOrientationDegreeDelegate deviceOrientChangedListener);

    void setOutputImageOrientation(InterfaceOrientation outputImageOrientation);

    /**
     * Separate flags for front and rear cameras, plus a switch that disables front mirroring.
     */
    void setHorizontallyMirrorFrontFacingCamera(boolean horizontallyMirrorFrontFacingCamera);

    void setHorizontallyMirrorRearFacingCamera(boolean horizontallyMirrorRearFacingCamera);

    void setDisableMirrorFrontFacing(boolean disableMirrorFrontFacing);

    int deviceAngle();

    int deviceRotation();

    ImageOrientation previewOrientation();

    ImageOrientation captureOrientation();

    void changeStatus(CameraConfigs.CameraState status);

    void configure(TuCameraBuilder builder);
}
