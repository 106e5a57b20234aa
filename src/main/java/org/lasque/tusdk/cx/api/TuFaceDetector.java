/*
 * Gives static access to one lazily created TuFaceDetectorImpl shared by all callers. Every mark
 * method first goes through the synchronized getter, so the first call builds the detector and
 * later calls reuse it. Frames can be passed as BGRA, gray or orientation-tagged buffers or as a
 * Bitmap, and each call returns the detector's FaceAligment array unchanged.
 */
package org.lasque.tusdk.cx.api;

import android.graphics.Bitmap;

import java.nio.Buffer;

import org.lasque.tusdk.core.face.FaceAligment;
import org.lasque.tusdk.cx.api.impl.TuFaceDetectorImpl;

public class TuFaceDetector {
    /**
     * Created on first use and never cleared, so it lives as long as the class is loaded.
     */
    private static TuFaceDetectorImpl detectorImpl;

    /**
     * Synchronized so two threads arriving at once cannot both see null and build two detectors;
     * only creation is guarded, and the mark calls run outside the lock.
     */
    private static synchronized TuFaceDetectorImpl getDetector() {
        if (detectorImpl==null){
            detectorImpl = new TuFaceDetectorImpl();
        }
        return detectorImpl;
    }

    /**
     * Builds the detector ahead of the first mark call, so that call does not also pay for
     * construction.
     */
    public static void initDetector(){
        getDetector();
    }

    public static FaceAligment[] markBGRABuffer(Buffer data, int width, int height, int bytesPerComponent,
                                                int orientation, float scale, boolean mirrored){
        return getDetector().markBGRABuffer(data, width, height, bytesPerComponent, orientation, scale, mirrored);
    }

    public static FaceAligment[] markBuffer(Buffer data, int orientation, int bytesPerComponent,
                                            float scale){
        return getDetector().markBuffer(data, orientation, bytesPerComponent, scale);
    }

    public static FaceAligment[] markGrayBuffer(Buffer data, int width, int height, int bytesPerComponent,
                                                int orientation, float scale, boolean mirrored){
        return getDetector().markGrayBuffer(data, width, height, bytesPerComponent, orientation, scale, mirrored);
    }

    public static FaceAligment[] markImage(Bitmap bitmap){
        return getDetector().markImage(bitmap);
    }
}
