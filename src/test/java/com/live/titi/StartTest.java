/*
 * Runs the start-up screens under Robolectric. One helper builds the splash screen, advances time
 * and reads which activity it started; the tests compare that with login or main, depending on the
 * saved token. Other helpers press Back and confirm the snackbar, or tap the protocol link and
 * build the protocol screen from the intent that the tap started.
 */
package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.live.titi.setting.Settings;
import com.live.titi.ui.login.activity.LoginActivity;
import com.live.titi.ui.login.activity.RegisterActivity;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.activity.SplashActivity;
import com.live.titi.ui.mine.activity.ProtocolActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: the splash screen's way on, leaving with Back, and the service protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application, cast to the app's Application class, is used for permissions,
     * settings and started-intent checks.
     */
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    private String screenAfterSplash() {
        // Both storage permissions are granted before setup, so each splash test starts with the
        // same permission state.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper by three seconds of virtual time, so delayed work posted by the
        // splash runs before the started activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // If nothing was started, getNextStartedActivity returns null and this line throws, which
        // fails the test.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWithoutToken() {
        // No token is stored here, so the splash is expected to go to login.
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void splashOpensMainWithValidToken() {
        Settings.APP_TOKEN.putValue(app, "token");
        // Setting the expiry two days after the current time keeps the stored token unexpired when
        // the splash checks it.
        Settings.APP_TOKEN_OUTTIME.putValue(app, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2));
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    private static void backThenConfirm(Activity activity) {
        // Calls onKeyDown directly with a Back key-down event instead of dispatching the key
        // through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling lets the snackbar be shown before its action view is looked up.
        ShadowLooper.idleMainLooper();
        // The snackbar action is found in the window's decor view through the material library's
        // id.
        TextView action = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("确定", action.getText().toString());
        action.performClick();
        assertTrue(activity.isFinishing());
        // Confirming must both finish the activity and kill the app's own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void backLeavesFromSplashAndLogin() {
        backThenConfirm(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Clearing the kill record between the two screens keeps the second wasKilled check from
        // passing on the first screen's kill.
        ShadowProcess.clearKilledProcesses();
        backThenConfirm(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    private void assertOpensProtocol(Activity activity) {
        activity.findViewById(R.id.tv_protocol).performClick();
        // The protocol screen is built from the intent the click started, so it receives whatever
        // extras the source screen supplied.
        Activity protocol = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", ((TextView) protocol.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, protocol.findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void protocolOpensFromLoginAndRegister() {
        assertOpensProtocol(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertOpensProtocol(Robolectric.buildActivity(RegisterActivity.class).setup().get());
    }
}
