package org.lasque.tusdk.core.utils.hardware;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.RectHelper;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraAntibanding;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraAutoFocus;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraFacing;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraFlash;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraWhiteBalance;
import org.lasque.tusdk.core.utils.image.ImageOrientation;

/**
 * Stand-in for the TuSDK core class Camera2Helper, which can't be had: camera2 work, finding a
 * camera, its sizes, and the focus, flash, exposure, antibanding and white balance of a request.
 * The modes of CameraConfigs map, in their order, to the camera2 constants below.
 */
public class Camera2Helper {
    private static final int[] AF_MODES = {CaptureRequest.CONTROL_AF_MODE_OFF, CaptureRequest.CONTROL_AF_MODE_AUTO, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE};
    private static final int[] AE_FLASH_MODES = {CaptureRequest.CONTROL_AE_MODE_ON, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH, CaptureRequest.CONTROL_AE_MODE_ON};
    private static final int[] ANTIBANDING_MODES = {CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_OFF, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_50HZ, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_60HZ};
    private static final int[] AWB_MODES = {CaptureRequest.CONTROL_AWB_MODE_AUTO, CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT, CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT, CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT, CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT};

    public static CameraManager cameraManager(Context context) {
        return (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /** The id of the first camera of the facing, null when there is none. */
    public static String firstCameraId(Context context, CameraFacing facing) {
        CameraManager manager = cameraManager(context);
        try {
            for (String id : manager.getCameraIdList()) {
                if (cameraPosition(manager.getCameraCharacteristics(id)) == facing) return id;
            }
        } catch (CameraAccessException e) {
            TLog.e(e, "%s camera list failed", "Camera2Helper");
        }
        return null;
    }

    public static CameraCharacteristics cameraCharacter(CameraManager manager, String cameraId) {
        try {
            return manager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException | IllegalArgumentException e) {
            TLog.e(e, "%s no characteristics for camera %s", "Camera2Helper", cameraId);
            return null;
        }
    }

    public static CameraFacing cameraPosition(CameraCharacteristics characteristics) {
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT ? CameraFacing.Front : CameraFacing.Back;
    }

    public static boolean canSupportAutofocus(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }

    public static boolean canSupportAutofocus(CameraCharacteristics characteristics) {
        return contains(characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES), CaptureRequest.CONTROL_AF_MODE_AUTO);
    }

    public static boolean canSupportFaceDetection(CameraCharacteristics characteristics) {
        Integer count = characteristics.get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
        return count != null && count > 0;
    }

    public static boolean canSupportFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static boolean supportFlash(CameraCharacteristics characteristics) {
        return Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
    }

    public static CameraAutoFocus focusModeType(CaptureRequest.Builder builder) {
        return mode(builder.get(CaptureRequest.CONTROL_AF_MODE), AF_MODES, CameraAutoFocus.values(), CameraAutoFocus.Off);
    }

    /** Sets the focus mode (when the camera has it) and the focus region around point, a fraction of the upright preview. */
    public static void setFocusMode(CameraCharacteristics characteristics, CaptureRequest.Builder builder, CameraAutoFocus mode, PointF point, ImageOrientation orientation) {
        int afMode = AF_MODES[mode.ordinal()];
        if (contains(characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES), afMode)) builder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Integer regions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        if (active == null || regions == null || regions < 1) return;
        PointF p = CameraHelper.toSensor(point, orientation);
        int x = active.left + Math.round(p.x * active.width());
        int y = active.top + Math.round(p.y * active.height());
        int half = Math.max(1, active.width() / 20);
        Rect area = new Rect(Math.max(active.left, x - half), Math.max(active.top, y - half), Math.min(active.right, x + half), Math.min(active.bottom, y + half));
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{new MeteringRectangle(area, MeteringRectangle.METERING_WEIGHT_MAX)});
    }

    /** The faces, with bounds as fractions of the upright preview (the sensor cut to its ratio). */
    public static List<TuSdkFace> transforFaces(CameraCharacteristics characteristics, TuSdkSize previewSize, Face[] faces, ImageOrientation orientation) {
        List<TuSdkFace> list = new ArrayList<>();
        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (faces == null || active == null || previewSize == null) return list;
        Rect shown = RectHelper.makeRectWithAspectRatioInsideRect(previewSize, active);
        Matrix upright = CameraHelper.sensorToUpright(orientation);
        for (Face f : faces) {
            Rect b = f.getBounds();
            TuSdkFace face = new TuSdkFace();
            face.rect = new RectF((float) (b.left - shown.left) / shown.width(), (float) (b.top - shown.top) / shown.height(),
                    (float) (b.right - shown.left) / shown.width(), (float) (b.bottom - shown.top) / shown.height());
            upright.mapRect(face.rect);
            list.add(face);
        }
        return list;
    }

    public static void logBuilder(CameraCharacteristics characteristics, CaptureRequest.Builder builder) {
        if (characteristics == null || builder == null) return;
        TLog.d("%s %s camera: focus %s, flash %s, antibanding %s, white balance %s, exposure %d", "Camera2Helper", cameraPosition(characteristics),
                focusModeType(builder), getFlashMode(builder), antiBandingType(builder), whiteBalance(builder), getExposureCompensation(builder));
    }

    /** Gives to a still request the preview request's focus, exposure, flash and white balance. */
    public static void mergerBuilder(CameraCharacteristics characteristics, CaptureRequest.Builder from, CaptureRequest.Builder to) {
        copy(from, to, CaptureRequest.CONTROL_AF_MODE);
        copy(from, to, CaptureRequest.CONTROL_AF_REGIONS);
        copy(from, to, CaptureRequest.CONTROL_AE_MODE);
        copy(from, to, CaptureRequest.FLASH_MODE);
        copy(from, to, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE);
        copy(from, to, CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION);
        copy(from, to, CaptureRequest.CONTROL_AWB_MODE);
    }

    /** The largest preview (SurfaceTexture) size, within limit when there is one. */
    public static TuSdkSize calcMaxPreviewSize(Context context, CameraCharacteristics characteristics, TuSdkSize limit) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) return null;
        TuSdkSize best = null;
        for (Size s : map.getOutputSizes(SurfaceTexture.class)) {
            if (limit != null && (Math.max(s.getWidth(), s.getHeight()) > limit.maxSide() || Math.min(s.getWidth(), s.getHeight()) > Math.min(limit.width, limit.height))) continue;
            if (best == null || s.getWidth() * s.getHeight() > best.width * best.height) best = TuSdkSize.create(s.getWidth(), s.getHeight());
        }
        return best;
    }

    /** The smallest JPEG size that holds outputSize, else the largest. */
    public static TuSdkSize calcPictureSize(Context context, CameraCharacteristics characteristics, TuSdkSize outputSize) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) return null;
        TuSdkSize holding = null;
        TuSdkSize largest = null;
        for (Size s : map.getOutputSizes(ImageFormat.JPEG)) {
            int area = s.getWidth() * s.getHeight();
            if (largest == null || area > largest.width * largest.height) largest = TuSdkSize.create(s.getWidth(), s.getHeight());
            boolean holds = outputSize != null && Math.max(s.getWidth(), s.getHeight()) >= outputSize.maxSide() && Math.min(s.getWidth(), s.getHeight()) >= Math.min(outputSize.width, outputSize.height);
            if (holds && (holding == null || area < holding.width * holding.height)) holding = TuSdkSize.create(s.getWidth(), s.getHeight());
        }
        return holding != null ? holding : largest;
    }

    public static CameraAntibanding antiBandingType(CaptureRequest.Builder builder) {
        return mode(builder.get(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE), ANTIBANDING_MODES, CameraAntibanding.values(), CameraAntibanding.Auto);
    }

    public static void setAntibanding(CaptureRequest.Builder builder, CameraAntibanding mode) {
        if (mode != null) builder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, ANTIBANDING_MODES[mode.ordinal()]);
    }

    public static CameraFlash getFlashMode(CaptureRequest.Builder builder) {
        Integer flash = builder.get(CaptureRequest.FLASH_MODE);
        if (flash != null && flash == CaptureRequest.FLASH_MODE_TORCH) return CameraFlash.Torch;
        return mode(builder.get(CaptureRequest.CONTROL_AE_MODE), AE_FLASH_MODES, CameraFlash.values(), CameraFlash.Off);
    }

    public static void setFlashMode(CaptureRequest.Builder builder, CameraFlash mode) {
        if (mode == null) return;
        builder.set(CaptureRequest.CONTROL_AE_MODE, AE_FLASH_MODES[mode.ordinal()]);
        builder.set(CaptureRequest.FLASH_MODE, mode == CameraFlash.Torch ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
    }

    public static int getExposureCompensation(CaptureRequest.Builder builder) {
        Integer value = builder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION);
        return value == null ? 0 : value;
    }

    /** Sets the exposure compensation index, kept within the camera's range. */
    public static void setExposureCompensation(CameraCharacteristics characteristics, CaptureRequest.Builder builder, int value) {
        Range<Integer> range = getExposureCompensationRange(characteristics);
        builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, range == null ? 0 : range.clamp(value));
    }

    public static Range<Integer> getExposureCompensationRange(CameraCharacteristics characteristics) {
        return characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
    }

    public static float getExposureCompensationStep(CameraCharacteristics characteristics) {
        Rational step = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        return step == null ? 0 : step.floatValue();
    }

    public static void setWhiteBalance(CaptureRequest.Builder builder, CameraWhiteBalance mode) {
        if (mode != null) builder.set(CaptureRequest.CONTROL_AWB_MODE, AWB_MODES[mode.ordinal()]);
    }

    public static CameraWhiteBalance whiteBalance(CaptureRequest.Builder builder) {
        return mode(builder.get(CaptureRequest.CONTROL_AWB_MODE), AWB_MODES, CameraWhiteBalance.values(), CameraWhiteBalance.Auto);
    }

    private static <E> E mode(Integer value, int[] modes, E[] values, E fallback) {
        for (int i = 0; value != null && i < modes.length; i++) {
            if (modes[i] == value) return values[i];
        }
        return fallback;
    }

    private static boolean contains(int[] values, int value) {
        if (values == null) return false;
        for (int v : values) {
            if (v == value) return true;
        }
        return false;
    }

    private static <T> void copy(CaptureRequest.Builder from, CaptureRequest.Builder to, CaptureRequest.Key<T> key) {
        T value = from.get(key);
        if (value != null) to.set(key, value);
    }
}
