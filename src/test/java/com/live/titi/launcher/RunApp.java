/*
 * Each 100 ms turn idles the main looper, sleeps, then takes the next activity the app started.
 * start builds that activity and, if it asked for permissions, grants them and replays the answer,
 * so the loop follows the app from screen to screen and keeps the last one built in activity. Once
 * the turns are used up, dump prints the visible texts under that activity's decor view and
 * screenshot renders the same view to a PNG.
 */
package com.live.titi.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.titi.server.StandInServer;
import com.live.titi.setting.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app with Robolectric as its host: launches the manifest's LAUNCHER activity, plays the
 * user's part where the host would (grants the permissions the app asks for, follows the screens
 * it opens), points it at the stand-in server (stubs/server) in this JVM, runs the main looper for -Dapp.seconds, then prints the visible texts of the screen
 * it ends on and writes target/screenshots/launch.png. Run by AppLauncher (no *Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(0);
        // Written before any activity is built, so the setting is in place from the app's first
        // screen.
        Settings.SERVER_URI.putValue(app, server.uri());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Flags 0 means no filtering; the first match is taken, and the loop below starts from it.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, found.get(0).activityInfo.name);
        System.out.println("[app] launcher activity = " + intent.getComponent().getClassName());
        Activity activity = null;
        // The property is in seconds and each turn is a tenth of one, so the default of 6 gives 60
        // turns.
        for (long i = Long.getLong("app.seconds", 6) * 10; i > 0; i--) {     // 100 ms of the app's time a turn
            // getNextStartedActivity gives null when the app started nothing in the last turn; the
            // activity already running is then kept.
            if (intent != null && intent.getComponent() != null) {   // not a permission request
                activity = start(intent);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Real time passes as well, so work off the main looper, such as the app's calls to
            // the server, can progress between turns.
            Thread.sleep(100);
            // Takes one started intent a turn; a second one started in the same turn is taken on
            // the next.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("[app] screen = " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "");
        System.out.println("[app] screenshot = " + screenshot(activity, "launch"));
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, so its layout and
        // any permission request happen in this call.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Every permission is reported granted under the activity's own request code, as if
            // the user accepted each prompt.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        return activity;
    }

    private static void dump(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree; each level down
        // adds two spaces of indent.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("[app] " + indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private static File screenshot(Activity activity, String name) throws Exception {
        // Runs pending work first, so layout has given the decor view its size before the bitmap
        // is made from that size.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out.getAbsoluteFile();
    }
}
