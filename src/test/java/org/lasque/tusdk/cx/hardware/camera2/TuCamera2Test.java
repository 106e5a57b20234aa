/*
 * Runs TuCamera2Impl once on Robolectric's camera2, from prepare through preview, autofocus, a
 * still shot, resume and release, checking its status after each step and the states its listener
 * heard. Two shadows replace the capture path. Session keeps the preview's repeating request and
 * callback so the test can later answer it with a focus-locked result, and it answers a still
 * capture by posting an empty frame to each target and then completing on the caller's handler.
 * JpegImage gives each reader image a JPEG of the reader's size. The camera works on its own
 * handler's looper, so after each asynchronous step idle drains that looper and then the main one.
 */
package org.lasque.tusdk.cx.hardware.camera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraFacing;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraState;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.hardware.camera.TuCameraTest.Screen;
import org.lasque.tusdk.cx.hardware.camera2.impl.TuCamera2Impl;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.TotalCaptureResultBuilder;

/**
 * Job 1, camera2: TuCamera2 opens the back camera, starts its preview, focuses, takes a 3:4 shot
 * and closes, on Robolectric's camera2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TuCamera2Test.Session.class, TuCamera2Test.JpegImage.class})
public class TuCamera2Test {

    /** Robolectric's capture session, where the camera keeps the preview's callback and shoots into the still request's readers. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        /**
         * Static because Robolectric, not the test, makes the shadow; set when the camera starts
         * its preview and read in the focus step.
         */
        static CameraCaptureSession.CaptureCallback preview;
        static CaptureRequest previewRequest;

        /**
         * The real session, passed on to the completion callback as a device would pass it.
         */
        @RealObject
        private CameraCaptureSession session;

        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            previewRequest = request;
            preview = callback;
            // The returned sequence ids are not looked at by the test.
            return 1;
        }

        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            for (Surface target : request.getTargets()) {
                // Locking and posting an empty canvas delivers a frame to the surface, so the
                // ImageReader behind the still target gets an image to read.
                Canvas frame = target.lockCanvas(null);
                target.unlockCanvasAndPost(frame);
            }
            // Posted rather than called, so completion arrives only when that handler's looper is
            // idled after shotPhoto.
            handler.post(() -> callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder().build()));
            return 2;
        }
    }

    /** Robolectric's reader image, holding a JPEG of the reader's size. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class JpegImage extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A blank bitmap of the reader's size, compressed at quality 90; the shot's size
            // therefore follows the reader the camera made, here 1280x720.
            Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            ByteBuffer jpeg = ByteBuffer.wrap(out.toByteArray());
            return new Image.Plane[]{new Image.Plane() {
                @Override
                public int getRowStride() {
                    // A JPEG plane is one block of bytes, so neither stride applies.
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return jpeg;
                }
            }};
        }
    }

    /** JPEG's format inside the camera (HAL_PIXEL_FORMAT_BLOB). */
    private static final int BLOB = 0x21;

    // Both cameras get the same output sizes: 1280x720 and 640x480 in the default format, and
    // 1920x1080 and 1280x720 as BLOB. The test expects a 1280x720 preview and a shot taken from
    // the 1280x720 JPEG.
    private static CameraCharacteristics characteristics(int facing, int orientation) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        // Autofocus modes offered; the focus step's result later reports AUTO, one of them.
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{CaptureRequest.CONTROL_AF_MODE_OFF,
                CaptureRequest.CONTROL_AF_MODE_AUTO, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE});
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(1280, 720)).addOutputSize(new Size(640, 480))
                .addOutputSize(BLOB, new Size(1920, 1080)).addOutputSize(BLOB, new Size(1280, 720)).build());
        return characteristics;
    }

    private static void idle(TuCamera2 camera) {
        // The camera's own looper first, where its callbacks run, then the main looper for
        // whatever that work posts to the main thread.
        shadowOf(camera.cameraBuilder().getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensPreviewsFocusesShootsAndCloses() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // CameraManager.openCamera needs the CAMERA permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Ids 0 (back, sensor at 90) and 1 (front, at 270); the test asks for the back camera, and
        // the preview checks below rely on its 90 degrees.
        shadowOf(manager).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK, 90));
        shadowOf(manager).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT, 270));

        TuCamera2 camera = new TuCamera2Impl();
        Screen screen = new Screen();
        // Synchronized, since the camera may call the listener from its handler's thread.
        List<CameraState> states = Collections.synchronizedList(new ArrayList<>());
        camera.setSurfaceHolder(screen);
        camera.setCameraListener((status, c) -> states.add(status));
        assertTrue(camera.prepare());

        // open and preview: the first frame starts the preview proper
        assertTrue(camera.startPreview(CameraFacing.Back));
        idle(camera);
        assertEquals(CameraState.START, camera.getStatus());
        screen.frame();
        assertEquals(CameraState.START_PREVIEW, camera.getStatus());
        assertEquals(ImageOrientation.Right, screen.rotation);      // the sensor lies at 90 degrees
        assertEquals("1280x720", camera.cameraSize().previewSize().toString());
        assertEquals("960x540", screen.size.toString());              // scaled for a small screen

        // focus: the trigger goes out, and the camera reports its lens locked
        List<String> focus = new ArrayList<>();
        camera.cameraFocus().autoFocus(new TuCamera2Focus.TuCamera2FocusListener() {
            @Override
            public void onFocusStart(TuCamera2Focus f) {
                focus.add("start");
            }

            @Override
            public void onAutoFocus(boolean success, TuCamera2Focus f) {
                focus.add("end " + success);
            }
        });
        CaptureRequest.Builder request = camera.cameraBuilder().getPreviewBuilder();
        // autoFocus sets the trigger on the preview builder at once, before any result arrives.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_START, (int) request.get(CaptureRequest.CONTROL_AF_TRIGGER));
        TotalCaptureResult locked = TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE_AUTO)
                .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
                .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED).build();
        // Posted to the camera's handler so the result reaches the kept preview callback on the
        // thread real results use. The test expects a FOCUSED_LOCKED result with converged
        // exposure to end the focus with success.
        camera.cameraBuilder().getHandler().post(() -> Session.preview.onCaptureCompleted(camera.cameraBuilder().getCaptureSession(),
                Session.previewRequest, locked));
        idle(camera);
        assertEquals(Arrays.asList("start", "end true"), focus);
        // Once focus ends, the trigger goes back to IDLE so that later preview requests do not
        // fire it again.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) request.get(CaptureRequest.CONTROL_AF_TRIGGER));

        // a 3:4 shot, cut from the 1280x720 JPEG and turned upright
        List<TuSdkResult> shots = Collections.synchronizedList(new ArrayList<>());
        // The shot listener may run off the test thread, so the test waits on a latch instead of
        // only idling.
        CountDownLatch shot = new CountDownLatch(1);
        // A float, because 3 / 4 in integers would be 0.
        camera.setShotRegionRatio(3 / 4f);
        camera.cameraShot().setShotListener(new TuCamera2Shot.TuCamera2ShotListener() {
            @Override
            public void onCameraShotBitmap(TuSdkResult result) {
                shots.add(result);
                shot.countDown();
            }

            @Override
            public void onCameraShotFailed(TuSdkResult result) {
                shot.countDown();
            }
        });
        assertTrue(camera.shotPhoto());
        idle(camera);
        // Waited on after idling, with a 10 second limit, because the result may come from another
        // thread; a failure also counts down, and in that case shots stays empty.
        assertTrue(shot.await(10, TimeUnit.SECONDS));
        assertEquals(1, shots.size());
        // 960 by 1280 keeps the requested 3:4 in portrait, since 960 / 1280 = 0.75.
        assertEquals(960, shots.get(0).image.getWidth());
        assertEquals(1280, shots.get(0).image.getHeight());
        assertEquals(ImageOrientation.Up, shots.get(0).imageOrientation);
        // The preview stays paused after a shot until resumePreview, which the states list then
        // shows as a second START_PREVIEW.
        assertEquals(CameraState.PAUSE_PREVIEW, camera.getStatus());
        assertTrue(camera.resumePreview());

        camera.release();
        assertEquals(CameraState.STOP, camera.getStatus());
        // release takes effect without an idle, so these checks follow it directly.
        assertNull(camera.cameraBuilder().getDevice());
        // The whole run as the listener heard it: a STOP before opening, then the open, the
        // preview, the shot's three states, the resume and the final STOP.
        assertEquals(Arrays.asList(CameraState.STOP, CameraState.START, CameraState.START_PREVIEW, CameraState.PREPARE_SHOT,
                CameraState.SHOTED, CameraState.PAUSE_PREVIEW, CameraState.START_PREVIEW, CameraState.STOP), states);
    }
}
