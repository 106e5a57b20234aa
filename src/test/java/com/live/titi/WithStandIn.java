package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.live.titi.bean.req.JoinGameRoomeReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.bean.req.TokenReq;
import com.live.titi.bean.resp.JoinGameRoomResp;
import com.live.titi.bean.resp.JoinRoomResp;
import com.live.titi.bean.resp.TokenResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.server.StandInServer;
import com.live.titi.setting.Settings;
import com.live.titi.ui.live.activity.PlayActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final EventManager.OnEventListener recorder = events::add;
    private final Set<Integer> listened = new HashSet<>();

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        Settings.SERVER_URI.putValue(app, server.uri());
    }

    @After
    public void stopServer() throws IOException {
        // Open dialogs are closed first: the app's dialogs stop listening for events when closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        for (int code : listened) {
            AndroidEventManager.getInstance().removeEventListener(code, recorder);
        }
        app.closeSocket();
        server.stop();
    }

    /** Records the events of these codes that the app raises from now on. */
    protected void listen(int... codes) {
        for (int code : codes) {
            if (listened.add(code)) {
                AndroidEventManager.getInstance().addEventListener(code, recorder);
            }
        }
    }

    /** Waits for the first recorded event of the code, takes it and gives its first parameter. */
    protected <T> T await(int code) throws InterruptedException {
        waitUntil(() -> events.stream().anyMatch(e -> e.getEventCode() == code));
        Event event = events.stream().filter(e -> e.getEventCode() == code).findFirst().get();
        events.remove(event);
        return event.getParamAtIndex(0);
    }

    /**
     * Enters the room of ownerId as a room list does: joins its game room first when the room has
     * one, then the room, asks the stream token, and opens PlayActivity with the extras a list gives.
     */
    protected PlayActivity enterRoom(String ownerId) throws InterruptedException {
        listen(TvEventCode.Resp_JoinGameRoom, TvEventCode.Resp_JionRoom, TvEventCode.Resp_Token);
        String extension = server.rooms.get(ownerId).extension;
        JoinGameRoomResp game = null;
        if (extension.contains("&")) {
            app.sendGameMsg(JSON.toJSONString(new JoinGameRoomeReq(new JoinGameRoomeReq.BodyBean(Integer.parseInt(extension.split("&")[1])))));
            game = await(TvEventCode.Resp_JoinGameRoom);
        }
        app.sendMsg(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(ownerId))));
        JoinRoomResp joined = await(TvEventCode.Resp_JionRoom);
        app.sendMsg(JSON.toJSONString(new TokenReq()));
        TokenResp token = await(TvEventCode.Resp_Token);
        return open(PlayActivity.class, new Intent(app, PlayActivity.class).putExtra("info", joined)
                .putExtra("token", token.getBody().getToken()).putExtra("game", game == null ? null : game.getBody()));
    }

    /** Starts a screen; each is closed after the test, so its listeners go with it. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The controller of a screen the test opened: takes it through its life as the host would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controller(T activity) {
        return (ActivityController<T>) opened.stream().filter(c -> c.get() == activity).findFirst().get();
    }

    /** Lets the main looper run until the condition holds: runners answer from other threads. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(4, condition);
    }

    /** The same, for work that takes seconds of real time (timers, queue threads). */
    protected static void waitUntil(int seconds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        fail("timed out");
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
        tap(activity.findViewById(id));
    }

    /** Taps the view once it is laid out and attached, as a finger would. */
    protected static void tap(View view) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drags over the view by dy (down is positive) and lifts. */
    protected static void pull(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
        ShadowLooper.idleMainLooper();
    }
}
