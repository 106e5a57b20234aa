/*
 * Checks TuCameraImpl end to end on Robolectric's camera with two shadows of its own. JpegCamera
 * makes shots real JPEG bytes. Screen stands in for the renderer: it gives the camera a texture
 * and fires its frames on demand. The main test drives one camera through prepare, back-camera
 * preview, the first frame, a tap to focus, a cropped shot, the automatic reopening and release,
 * and records every state the listener reports. The second test releases before the camera thread
 * runs and checks that no device is left open.
 */
package org.lasque.tusdk.cx.hardware.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraAutoFocus;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraFacing;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs.CameraState;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.cx.hardware.camera.impl.TuCameraImpl;
import org.lasque.tusdk.cx.seles.extend.TuSurfaceTextureHolder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 1, camera1: TuCamera opens the back camera, starts its preview, focuses where the user
 * taps, takes a 9:16 shot and closes, on Robolectric's camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TuCameraTest.JpegCamera.class)
public class TuCameraTest {

    /** Robolectric's camera, whose shots are JPEGs of the picture size it was set to. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        /**
         * Replaces Robolectric's takePicture; the raw callback is ignored, and the shutter
         * callback fires before the JPEG one, as on a device.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The picture size is read at shot time, so the bytes match whatever size TuCamera set
            // on the parameters.
            Camera.Size size = camera.getParameters().getPictureSize();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A blank ARGB_8888 bitmap of that size is encoded at quality 90, so the decoder on
            // the far side gets genuine JPEG data with known dimensions.
            Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (shutter != null) shutter.onShutter();
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** The renderer's side: hands the camera a texture, whose frames the test lets come. */
    public static class Screen implements TuSurfaceTextureHolder {
        /**
         * Holds the camera's frame listener, captured when the camera registers it on the texture.
         */
        SurfaceTexture.OnFrameAvailableListener camera;
        SurfaceTexture texture;
        public int frames;
        public ImageOrientation rotation;
        public TuSdkSize size;

        @Override
        public SurfaceTexture requestSurfaceTexture() {
            // The anonymous subclass intercepts setOnFrameAvailableListener, so the test, not a GL
            // producer, decides when a frame arrives.
            texture = new SurfaceTexture(1) {
                @Override
                public void setOnFrameAvailableListener(OnFrameAvailableListener listener) {
                    camera = listener;
                }
            };
            return texture;
        }

        /**
         * Only works after the camera has asked for the texture and registered its listener;
         * before that, this field is null.
         */
        public void frame() {
            camera.onFrameAvailable(texture);
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Counts the frames the camera passes on to the renderer side.
            frames++;
        }

        @Override
        public void setInputRotation(ImageOrientation rotation) {
            this.rotation = rotation;
        }

        @Override
        public void setInputSize(TuSdkSize size) {
            this.size = size;
        }
    }

    /**
     * Registers a camera with ShadowCamera, so Camera.open and getCameraInfo can see it under that
     * id.
     */
    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Runs the camera handler's looper first and the main looper second, so anything the camera
     * thread posts to the main thread also runs before the test looks.
     */
    private static void idle(TuCamera camera) {
        shadowOf(camera.cameraBuilder().getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensPreviewsFocusesShootsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Declares autofocus on the shadow package manager, so the camera can be expected to
        // request focus later in the test.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);

        TuCamera camera = new TuCameraImpl();
        Screen screen = new Screen();
        List<CameraState> states = new ArrayList<>();
        camera.setSurfaceHolder(screen);
        camera.setCameraListener((status, c) -> states.add(status));
        assertTrue(camera.prepare());

        // open and preview: the first frame starts the preview proper
        assertTrue(camera.startPreview(CameraFacing.Back));
        idle(camera);
        Camera device = camera.cameraBuilder().getOrginCamera();
        // CameraFacing.Back resolves to id 0, the only back-facing camera added.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(device).isPreviewing());
        // After opening, the status stays START until a frame arrives.
        assertEquals(CameraState.START, camera.getStatus());
        screen.frame();
        assertEquals(CameraState.START_PREVIEW, camera.getStatus());
        assertEquals(1, screen.frames);
        assertEquals(ImageOrientation.Right, screen.rotation);      // the sensor lies at 90 degrees
        // 640x480 scaled by three quarters gives the 480x360 input size checked next.
        assertEquals("640x480", camera.cameraSize().previewSize().toString());
        assertEquals("480x360", screen.size.toString());              // scaled for a small screen

        // focus where the user taps: a quarter across, half down the upright preview
        List<String> focus = new ArrayList<>();
        // The listener records the start and end of the focus in order.
        camera.cameraFocus().setFocus(new PointF(0.25f, 0.5f), new TuCameraFocus.TuCameraFocusListener() {
            @Override
            public void onFocusStart() {
                focus.add("start");
            }

            @Override
            public void onFocusEnd(boolean result) {
                focus.add("end " + result);
            }
        });
        assertTrue(shadowOf(device).hasRequestedAutoFocus());
        // Simulates the device finishing focus successfully; the end callback is checked only
        // after the main looper runs.
        shadowOf(device).invokeAutoFocusCallback(true, device);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "end true"), focus);
        // The expected rect is a 200-wide square centred at (0, 500) on the camera's -1000..1000
        // area grid. With the 90-degree sensor, the tap's 0.5 down maps to sensor x 0, and its
        // 0.25 across maps to sensor y 500.
        assertEquals(new Rect(-100, 400, 100, 600), device.getParameters().getFocusAreas().get(0).rect);
        // the camera also offers continuous focus: the next opening, after the shot, chooses it
        shadowOf(device.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        // a 9:16 shot, cut from the 640x480 picture and turned upright
        List<TuSdkResult> shots = new ArrayList<>();
        // The float literal matters: 9 / 16 in integers would be 0.
        camera.setShotRegionRatio(9 / 16f);
        camera.cameraShot().setShotListener(new TuCameraShot.TuCameraShotListener() {
            @Override
            public void onCameraShotBitmap(TuSdkResult result) {
                shots.add(result);
            }

            @Override
            public void onCameraShotFailed(TuSdkResult result) {
                // Any failure fails the test outright.
                throw new AssertionError("shot failed");
            }
        });
        // The shot runs on the camera thread, and its result arrives once both loopers are idled.
        assertTrue(camera.shotPhoto());
        idle(camera);
        assertEquals(1, shots.size());
        Bitmap shot = shots.get(0).image;
        assertNotNull(shot);
        // The 640x480 picture turned upright is 480x640; a 9:16 region at the full 640 height is
        // 360 wide.
        assertEquals(360, shot.getWidth());
        assertEquals(640, shot.getHeight());
        assertEquals(ImageOrientation.Up, shots.get(0).imageOrientation);
        // the preview comes back on a newly opened camera
        assertEquals(CameraState.START, camera.getStatus());
        // After the shot, the builder holds a different device from the one that took it.
        Camera reopened = camera.cameraBuilder().getOrginCamera();
        // The reopened camera sees the supported modes set earlier, including continuous picture,
        // and takes that mode.
        assertEquals(CameraAutoFocus.ContinuousPicture, camera.cameraFocus().getFocusMode());
        // The first device was released when the camera reopened after the shot.
        assertTrue(shadowOf(device).isReleased());

        camera.release();
        assertEquals(CameraState.STOP, camera.getStatus());
        assertTrue(shadowOf(reopened).isReleased());
        // Once the camera is released, starting the preview again is refused.
        assertFalse(camera.startPreview());
        // The full sequence, in order: a STOP before opening, the open, the first frame, the shot
        // and its pause, the close and reopen, and the final release.
        assertEquals(Arrays.asList(CameraState.STOP, CameraState.START, CameraState.START_PREVIEW, CameraState.PREPARE_SHOT,
                CameraState.SHOTED, CameraState.PAUSE_PREVIEW, CameraState.STOP, CameraState.START, CameraState.STOP), states);
    }

    /** Released at once, before its camera thread opened the camera: nothing opens and nothing throws. */
    @Test
    public void releasedBeforeTheCameraOpens() {
        // Only a back camera is needed, since this test never gets as far as focusing or shooting.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        TuCamera camera = new TuCameraImpl();
        camera.setSurfaceHolder(new Screen());
        camera.prepare();
        // the camera thread waits until the release is done, as a busy one would
        ShadowLooper cameraThread = shadowOf(camera.cameraBuilder().getHandler().getLooper());
        // Pausing the camera thread queues the open request that startPreview posts, so release
        // runs first.
        cameraThread.pause();
        camera.startPreview(CameraFacing.Back);
        camera.release();
        cameraThread.unPause();
        // Running the queued work after the release must not open a device or throw.
        idle(camera);
        assertNull(camera.cameraBuilder().getOrginCamera());
    }
}
