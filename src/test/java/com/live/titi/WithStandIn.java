package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.live.titi.server.StandInServer;
import com.live.titi.setting.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs each test against a fresh stand-in server that the app is pointed at, and acts as the user
 * and the host would: types, clicks, and opens the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithStandIn {

    protected final Application app = (Application) RuntimeEnvironment.getApplication();
    protected StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        Settings.SERVER_URI.putValue(app, server.uri());
    }

    @After
    public void stopServer() throws IOException {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        app.closeSocket();
        server.stop();
    }

    /** Starts a screen; each is closed after the test, so its listeners go with it. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Lets the main looper run until the condition holds: runners answer from other threads. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Signs the app in as the user, with a token the stand-in issued. */
    protected void signIn(String userId) {
        Settings.APP_TOKEN.putValue(app, (String) server.issueToken(userId, TimeUnit.DAYS.toMillis(1))[0]);
        Settings.ID.putValue(app, userId);
    }

    /** Opens the screen the app started last, as the host would. */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
