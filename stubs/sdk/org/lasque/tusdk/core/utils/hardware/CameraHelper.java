package org.lasque.tusdk.core.utils.hardware;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraAutoFocus;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

/**
 * Stand-in for the TuSDK core class CameraHelper, which can't be had: android.hardware.Camera
 * parameter work, sizes, focus modes and areas, and faces.
 */
public class CameraHelper {
    private static final String[] FOCUS_MODES = {Camera.Parameters.FOCUS_MODE_FIXED, Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE};

    public static boolean canSupportAutofocus(Context context, Camera.Parameters params) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
                && isSupportFocusMode(params, CameraAutoFocus.Auto);
    }

    public static boolean canSupportFaceDetection(Camera.Parameters params) {
        return params.getMaxNumDetectedFaces() > 0;
    }

    public static boolean isSupportFocusMode(Camera.Parameters params, CameraAutoFocus mode) {
        if (params == null || mode == null) return false;
        List<String> modes = params.getSupportedFocusModes();
        return modes != null && modes.contains(FOCUS_MODES[mode.ordinal()]);
    }

    /** A focus (and metering) area around point, a fraction of the upright preview. */
    public static void setFocusArea(Camera.Parameters params, PointF point, ImageOrientation orientation, boolean backFacing) {
        PointF p = toSensor(point, orientation);
        // the front camera's preview shows the sensor mirrored
        if (!backFacing) p.x = 1 - p.x;
        int x = Math.round(p.x * 2000 - 1000);
        int y = Math.round(p.y * 2000 - 1000);
        Rect area = new Rect(Math.max(-1000, x - 100), Math.max(-1000, y - 100), Math.min(1000, x + 100), Math.min(1000, y + 100));
        List<Camera.Area> areas = Collections.singletonList(new Camera.Area(area, 1000));
        if (params.getMaxNumFocusAreas() > 0) params.setFocusAreas(areas);
        if (params.getMaxNumMeteringAreas() > 0) params.setMeteringAreas(areas);
    }

    /** Sets the focus mode (when the camera has it) and the focus area around point. */
    public static void setFocusMode(Camera.Parameters params, CameraAutoFocus mode, PointF point, ImageOrientation orientation) {
        if (isSupportFocusMode(params, mode)) params.setFocusMode(FOCUS_MODES[mode.ordinal()]);
        setFocusArea(params, point, orientation, true);
    }

    /** The faces, with bounds as fractions of the upright preview. */
    public static List<TuSdkFace> transforFaces(Camera.Face[] faces, ImageOrientation orientation) {
        List<TuSdkFace> list = new ArrayList<>();
        if (faces == null) return list;
        Matrix upright = sensorToUpright(orientation);
        for (Camera.Face f : faces) {
            TuSdkFace face = new TuSdkFace();
            face.rect = new RectF((f.rect.left + 1000) / 2000f, (f.rect.top + 1000) / 2000f, (f.rect.right + 1000) / 2000f, (f.rect.bottom + 1000) / 2000f);
            upright.mapRect(face.rect);
            list.add(face);
        }
        return list;
    }

    public static TuSdkSize maxPictureSize(Camera.Parameters params) {
        return largest(params.getSupportedPictureSizes(), 0);
    }

    /** Sets and gives the largest preview size, of the ratio (width over height) when it is not 0. */
    public static TuSdkSize setMaxPreviewSize(Camera.Parameters params, float ratio) {
        TuSdkSize size = largest(params.getSupportedPreviewSizes(), ratio);
        if (size == null) size = largest(params.getSupportedPreviewSizes(), 0);
        if (size != null) params.setPreviewSize(size.width, size.height);
        return size;
    }

    /** Sets and gives the smallest picture size that holds size (the screen's for null), else the largest. */
    public static TuSdkSize setPictureSize(Context context, Camera.Parameters params, TuSdkSize size) {
        TuSdkSize want = size != null ? size : ContextUtils.getScreenSize(context);
        TuSdkSize best = null;
        for (Camera.Size s : params.getSupportedPictureSizes()) {
            boolean holds = Math.max(s.width, s.height) >= want.maxSide() && Math.min(s.width, s.height) >= Math.min(want.width, want.height);
            if (holds && (best == null || s.width * s.height < best.width * best.height)) best = TuSdkSize.create(s.width, s.height);
        }
        if (best == null) best = maxPictureSize(params);
        if (best != null) params.setPictureSize(best.width, best.height);
        return best;
    }

    private static TuSdkSize largest(List<Camera.Size> sizes, float ratio) {
        TuSdkSize best = null;
        if (sizes == null) return null;
        for (Camera.Size s : sizes) {
            if (ratio > 0 && Math.abs((float) s.width / s.height - ratio) > 0.05f) continue;
            if (best == null || s.width * s.height > best.width * best.height) best = TuSdkSize.create(s.width, s.height);
        }
        return best;
    }

    /** Maps fractions of the sensor's image to fractions of the image orientation turns upright. */
    static Matrix sensorToUpright(ImageOrientation orientation) {
        Matrix m = new Matrix();
        if (orientation == null) return m;
        if (orientation.isMirrored()) m.postScale(-1, 1, 0.5f, 0.5f);
        m.postRotate(orientation.getDegree(), 0.5f, 0.5f);
        return m;
    }

    /** A point of the upright image back on the sensor's image, both as fractions. */
    static PointF toSensor(PointF point, ImageOrientation orientation) {
        Matrix back = new Matrix();
        sensorToUpright(orientation).invert(back);
        float[] xy = {point.x, point.y};
        back.mapPoints(xy);
        return new PointF(xy[0], xy[1]);
    }
}
