package com.live.titi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.titi.bean.msg.GameSwitchStateMsg;
import com.live.titi.bean.req.JoinGameRoomeReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.bean.req.TokenReq;
import com.live.titi.bean.resp.GameBillResp;
import com.live.titi.bean.resp.JoinGameRoomResp;
import com.live.titi.bean.resp.JoinRoomResp;
import com.live.titi.bean.resp.TokenResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.global.CardUtils;
import com.live.titi.server.Round;
import com.live.titi.server.StandInServer;
import com.live.titi.setting.Settings;
import com.live.titi.ui.live.activity.PlayActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import cn.jpush.android.api.JPushInterface;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs each test against a fresh stand-in server that the app is pointed at, and acts as the user
 * and the host would: types, clicks, and opens the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithStandIn {

    protected final Application app = (Application) RuntimeEnvironment.getApplication();
    protected StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Filled by the app's event manager, possibly on other threads, while tests stream over it; a
     * copy-on-write list keeps the two apart.
     */
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final EventManager.OnEventListener recorder = events::add;
    /**
     * A code is registered once only, or the recorder would record each of its events twice.
     */
    private final Set<Integer> listened = new HashSet<>();
    /**
     * Pushes already delivered; deliverPushes sends each push once however often it runs.
     */
    private final Set<JSONObject> delivered = new HashSet<>();
    /** The game room of the game the test plays, and the room it is played in (playGame). */
    protected int gameId;
    protected PlayActivity playRoom;

    /** Also turns ButterKnife's click debounce back on: a static that a test's last click can leave off. */
    @Before
    public void startServer() throws Exception {
        // The flag is static and survives from one test to the next, so it is set back here before
        // any click.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        server = StandInServer.start(0);
        // With the clock off, rounds change state only when a test calls next(), which keeps
        // timings predictable.
        server.roundClock = false;
        // The app must point at this test's server before any screen or socket starts.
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
        // Screens are taken through pause, stop and destroy, so their listeners come off before
        // the server goes.
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The event manager is a singleton; the recorder must come off, or later tests' events
        // land in this test's list.
        for (int code : listened) {
            AndroidEventManager.getInstance().removeEventListener(code, recorder);
        }
        // The app's sockets close before the server stops.
        app.closeSocket();
        server.stop();
    }

    /** What another user's app asks the stand-in (a POST when there is a body). */
    protected void as(String userId, String path, JSONObject body) throws IOException {
        Request.Builder request = new Request.Builder().url(server.uri() + path)
                .header("Authorization", (String) server.issueToken(userId, TimeUnit.HOURS.toMillis(1))[0]);
        if (body != null) {
            // Without a body the builder stays a GET.
            request.post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()));
        }
        // The response is closed so its connection is released.
        new OkHttpClient().newCall(request.build()).execute().close();
    }

    /** Plays JPush: the stand-in's pushes to the user not yet delivered reach the app as the SDK's broadcasts. */
    protected void deliverPushes(String userId) {
        for (JSONObject push : server.pushes) {
            // Pushes for other users are skipped; those not yet delivered are sent once.
            if (push.getString("target").equals(userId) && delivered.add(push)) {
                app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                        .putExtra(JPushInterface.EXTRA_MESSAGE, push.getString("message")));
            }
        }
        // Runs the receivers of the broadcasts just sent.
        ShadowLooper.idleMainLooper();
    }

    /** Records the events of these codes that the app raises from now on. */
    protected void listen(int... codes) {
        for (int code : codes) {
            if (listened.add(code)) {
                AndroidEventManager.getInstance().addEventListener(code, recorder);
            }
        }
    }

    /**
     * The views the room puts over it (fl_tz) from now on: its banners, recorded as they are added,
     * as one idle of the looper runs their animations to the end and takes them off again.
     */
    protected static List<View> banners(Activity room) {
        List<View> shown = new CopyOnWriteArrayList<>();
        ((ViewGroup) room.findViewById(R.id.fl_tz)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }

    /** Waits for the first recorded event of the code, takes it and gives its first parameter. */
    protected <T> T await(int code) throws InterruptedException {
        // Events of other codes stay recorded for later awaits.
        waitUntil(() -> events.stream().anyMatch(e -> e.getEventCode() == code));
        Event event = events.stream().filter(e -> e.getEventCode() == code).findFirst().get();
        // Taken off, so the next await of the code gets the next event, not this one.
        events.remove(event);
        // Unchecked: the caller's T must match the event's first parameter.
        return event.getParamAtIndex(0);
    }

    /** Enters the room of ownerId in PlayActivity, as below. */
    protected PlayActivity enterRoom(String ownerId) throws InterruptedException {
        return enterRoom(ownerId, PlayActivity.class);
    }

    /**
     * Enters the room of ownerId as a room list does: joins its game room first when the room has
     * one (a game type other than -1), then the room, asks the stream token, and opens the screen
     * (PlayActivity, or JKCPlayActivity1 for game type -1) with the extras a list gives.
     */
    protected <T extends Activity> T enterRoom(String ownerId, Class<T> screen) throws InterruptedException {
        listen(TvEventCode.Resp_JoinGameRoom, TvEventCode.Resp_JionRoom, TvEventCode.Resp_Token);
        String extension = server.rooms.get(ownerId).extension;
        JoinGameRoomResp game = null;
        // The extension reads "type&gameRoomId". "11&3" joins game room 3, while "-1&…" or no "&"
        // joins none.
        if (extension.contains("&") && !extension.startsWith("-1&")) {
            // The game room is joined on the game socket, before the room itself.
            app.sendGameMsg(JSON.toJSONString(new JoinGameRoomeReq(new JoinGameRoomeReq.BodyBean(Integer.parseInt(extension.split("&")[1])))));
            game = await(TvEventCode.Resp_JoinGameRoom);
        }
        app.sendMsg(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(ownerId))));
        JoinRoomResp joined = await(TvEventCode.Resp_JionRoom);
        app.sendMsg(JSON.toJSONString(new TokenReq()));
        TokenResp token = await(TvEventCode.Resp_Token);
        // game is null when no game room was joined.
        return open(screen, new Intent(app, screen).putExtra("info", joined)
                .putExtra("token", token.getBody().getToken()).putExtra("game", game == null ? null : game.getBody()));
    }

    /**
     * Opens a game of gameType in the anchor 10001's room, enters the room as 10002 and opens its
     * game panel as the user does (iv_more).
     */
    protected PlayActivity playGame(int gameType) throws Exception {
        // Sets gameId and playRoom, which next(), point() and the awaits rely on.
        gameId = server.openGame("10001", gameType);
        signIn("10002");
        PlayActivity room = playRoom = enterRoom("10001");
        click(room, R.id.iv_more);
        // The panel is a fragment in fl_game added after the click; nothing on it can be found
        // before.
        waitUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.fl_game) != null);
        return room;
    }

    /** Waits for the game's switch into the state (Msg_Sync_state), taking the switches before it. */
    protected void awaitState(int state) throws InterruptedException {
        int switched;
        // Switches to other states are consumed. If the state never comes, await's wait fails
        // after 4 s.
        do {
            switched = this.<GameSwitchStateMsg>await(TvEventCode.Msg_Sync_state).getBody().getState();
        } while (switched != state);
    }

    /** The event of the reply to a stake: the wheel's own, or the one the card games share. */
    private static int billEvent(int gameType) {
        // Game type 7 is the wheel.
        return gameType == 7 ? TvEventCode.Resp_DzpGameBill : TvEventCode.Resp_GameCMD_HDCZ;
    }

    /** Ends the state of the game's round now, as the stand-in's clock does in time. */
    protected void next() {
        server.gameRooms.get(gameId).round.next();
    }

    /** Lets ms of the app's time pass. */
    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The drawable resource the ImageView shows. */
    protected static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The drawable resources the pictures in the group show, in order. */
    protected static int[] shown(Activity activity, int groupId) {
        ViewGroup group = activity.findViewById(groupId);
        int[] shown = new int[group.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = image(group.getChildAt(i));
        }
        return shown;
    }

    /** The gift cells of the gift panel's page shown now, once laid out. */
    protected static GridView page(View panel, int cells) throws InterruptedException {
        ViewPager pager = panel.findViewById(R.id.igift_giftlists);
        waitUntil(() -> pager.getChildCount() > 0 && ((GridView) pager.getChildAt(pager.getCurrentItem())).getChildCount() == cells);
        return (GridView) pager.getChildAt(pager.getCurrentItem());
    }

    /** The cards' pictures (CardUtils). */
    protected static int[] faces(int... cards) {
        return Arrays.stream(cards).map(CardUtils::getCard).toArray();
    }

    /**
     * Bets on a game's panel (HDCZ, ZYSZ, DZJC and the wheel alike) with 111200 in the wallet: out
     * of the bet state the stand-in refuses (the wheel's panel itself refuses, with its message);
     * at 10000 a tap, side 1 takes ten stakes (shown as full)
     * and the panel refuses the eleventh (100000 a side); a stake on side 3 leaves 1200, below the
     * 10000 chip, which is disabled then, and the next tap asks to recharge.
     */
    protected void betOnASide(int gameType, int moneyId, String full) throws Exception {
        // 111200 = ten stakes of 10000 on side 1 (100000, the cap of a side) + one on side 3
        // (10000) + 1200 left, below the 10000 chip.
        server.users.get("10002").put("money", "111200");
        PlayActivity room = playGame(gameType);
        listen(billEvent(gameType), TvEventCode.Msg_Sync_state);
        waitUntil(() -> text(room, moneyId).trim().equals("111200"));
        click(room, R.id.fl_bull_1);
        // Before state 2, the wheel's panel refuses by itself, while the others send the stake and
        // the server answers return code 1.
        if (gameType == 7) {
            assertEquals("下一轮游戏即将开始，请等待", ShadowToast.getTextOfLatestToast());
        } else {
            assertEquals(1, this.<GameBillResp>await(TvEventCode.Resp_GameCMD_HDCZ).getBody().getReturnCode());
        }
        assertEquals(View.INVISIBLE, room.findViewById(R.id.tv_bill1_own).getVisibility());

        next();
        awaitState(2);
        // Bets are placed only after 4 s of app time from the switch into state 2.
        idle(4000);
        click(room, R.id.rb_10000);
        for (int i = 0; i < 10; i++) {
            click(room, R.id.fl_bull_1);
            await(billEvent(gameType));
        }
        assertEquals(full, text(room, R.id.tv_bill1_own));
        // The eleventh stake would pass 100000 on a side, so the panel refuses it without a
        // request.
        click(room, R.id.fl_bull_1);
        assertEquals("单局游戏单边押注额不能超过100000", ShadowToast.getTextOfLatestToast());
        click(room, R.id.fl_bull_3);
        await(billEvent(gameType));
        idle(600);
        assertEquals("1200", text(room, moneyId));
        assertTrue(room.findViewById(R.id.rb_1000).isEnabled());
        assertFalse(room.findViewById(R.id.rb_10000).isEnabled());
        // With 1200 left and the 1000 chip still enabled, the tap asks to recharge.
        click(room, R.id.fl_bull_3);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        assertEquals("1200", server.users.get("10002").getString("money"));
        long[] bets = server.gameRooms.get(gameId).round.bets.get("10002");
        // Stakes by side from side 1, padded with zeros to the round's number of sides.
        assertArrayEquals(Arrays.copyOf(new long[]{100000, 0, 10000}, bets.length), bets);
        assertEquals(full, text(room, R.id.tv_bill1_all));
        // 10000 on side 3 is shown in short form.
        assertEquals("1.0万", text(room, R.id.tv_bill3_all));
    }

    /**
     * Follows a round on a card game's panel with 1200 in the wallet: the dealt board (dealt), 100
     * on the winning side and its total; the result shown (revealed) reveal ms after it comes, the
     * win dialog 1 s later, the balance 1.5 s after that, on screen and on the stand-in; a tip to
     * the anchor from the dialog; the wait for the next round; a stake on a losing side, lost.
     */
    protected void followARound(int gameType, int moneyId, long reveal, Predicate<Round> dealt, Consumer<Round> revealed) throws Exception {
        PlayActivity room = playGame(gameType);
        Round round = server.gameRooms.get(gameId).round;
        int[] sides = {R.id.fl_bull_1, R.id.fl_bull_2, R.id.fl_bull_3, R.id.fl_bull_4};
        listen(billEvent(gameType), TvEventCode.Msg_SelfBillResult, TvEventCode.Resp_Gift, TvEventCode.Msg_Sync_state);
        next();
        await(TvEventCode.Msg_Sync_state);
        idle(4000);
        // Stakes are placed only once the dealt board satisfies the caller, so winSide is known.
        waitUntil(() -> dealt.test(round));
        int win = round.winSide();
        click(room, R.id.rb_100);
        click(room, sides[win - 1]);
        await(billEvent(gameType));
        waitUntil(() -> text(room, new int[]{R.id.tv_bill1_all, R.id.tv_bill2_all, R.id.tv_bill3_all, R.id.tv_bill4_all}[win - 1]).equals("100"));

        next();
        await(TvEventCode.Msg_SelfBillResult);
        idle(reveal);
        revealed.accept(round);
        idle(1000);
        DialogFragment won = (DialogFragment) room.getSupportFragmentManager().findFragmentById(R.id.fl_game)
                .getChildFragmentManager().findFragmentByTag("win");
        assertEquals("100星星", text(won.getDialog().getWindow().getDecorView(), R.id.tv_win_bird));
        idle(1500);
        // 1200 in the wallet plus the 100 won is 1300.
        assertEquals("1300", text(room, moneyId));
        assertEquals("1300", server.users.get("10002").getString("money"));
        tap(won.getDialog().findViewById(R.id.btn_ds));
        await(TvEventCode.Resp_Gift);
        assertEquals("5", server.purchases.get(server.purchases.size() - 1).getString("gift"));
        assertEquals("10001", server.purchases.get(server.purchases.size() - 1).getString("target"));

        next();
        awaitState(1);
        idle(2000);
        assertEquals("即将开始,请稍后", text(room, R.id.tv_game_status));
        next();
        awaitState(2);
        // Side (w % 3) + 1 is never w for w in 1..4: w = 3 gives side 1, w = 4 gives side 2, so
        // this stake loses.
        click(room, sides[round.winSide() % 3]);
        await(billEvent(gameType));
        next();
        await(TvEventCode.Msg_SelfBillResult);
        idle(reveal + 1000);
        assertEquals("竞猜失败，下局加油哦！", text(room, R.id.tv_game_status));
        // 1300 less the tip and the lost 100 is 1199, so the tip cost 1.
        assertEquals("1199", server.users.get("10002").getString("money"));
    }

    /**
     * Plays three rounds on the stand-in, then opens the panel's records (btn_history): a row a
     * round, the newest first and marked new; row checks a row against its round's winning side.
     * Closing the dialog takes its listener off, as a later game's records would not fit it.
     */
    protected void records(int gameType, BiConsumer<View, Integer> row) throws Exception {
        PlayActivity room = playGame(gameType);
        List<Integer> results = new ArrayList<>();
        // Per round: into betting, into the result (whose winning side is recorded), then back to
        // waiting.
        for (int i = 0; i < 3; i++) {
            next();
            next();
            // Added at the front, so results are newest first, as the rows are.
            results.add(0, server.gameRooms.get(gameId).round.winSide());
            next();
        }
        click(room, R.id.btn_history);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_game1Record);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        idle(100);
        for (int i = 0; i < 3; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, item.findViewById(R.id.iv_new).getVisibility());
            row.accept(item, results.get(i));
        }
        // Closing removes the dialog's listener before another game's records could reach it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close));
    }

    /** Opens the room's rules (ib_function, then ib_help) with a game of gameType: its dialog says text and closes. */
    protected void rules(int gameType, Class<? extends Dialog> dialog, String text) throws Exception {
        PlayActivity room = playGame(gameType);
        click(room, R.id.ib_function);
        // The help button is in the popup the function button opens, not in the screen.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ib_help));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals(dialog, rules.getClass());
        assertTrue(shadowOf(rules.getWindow().getDecorView()).innerText().contains(text));
        tap(rules.findViewById(R.id.dialog_close));
        assertFalse(rules.isShowing());
    }

    /**
     * Drops the player's sockets after a stake of 100 on side 3 and lets the room rejoin: while
     * bets are open the snapshot brings back the board (betting), the stake and its total, and
     * the time left; after the round settled while away, the result (revealed) and the stake.
     */
    protected void rejoinRedraws(int gameType, Consumer<Round> betting, Consumer<Round> revealed) throws Exception {
        PlayActivity room = playGame(gameType);
        Round round = server.gameRooms.get(gameId).round;
        // Socket errors and the rejoin reply are recorded before the sockets drop, so rejoin can
        // take them.
        listen(billEvent(gameType), TvEventCode.Msg_WSError, TvEventCode.Resp_JoinGameRoom, TvEventCode.Msg_Sync_state);
        next();
        awaitState(2);
        click(room, R.id.rb_100);
        click(room, R.id.fl_bull_3);
        await(billEvent(gameType));

        rejoin(() -> { });
        betting.accept(round);
        assertEquals("100", text(room, R.id.tv_bill3_own));
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_bill3_own).getVisibility());
        assertEquals("100", text(room, R.id.tv_bill3_all));
        int left = Integer.parseInt(text(room, R.id.tv_timer).replace("S", ""));
        // The countdown resumes from the server's time left, not from the start; the text reads
        // like "25S".
        assertTrue(left > 20 && left < 30);

        // The round moves on into its result while the player is away.
        rejoin(this::next);
        revealed.accept(round);
        assertEquals("100", text(room, R.id.tv_bill3_own));
    }

    /**
     * Drops the player's sockets as a lost network would; once the room has seen both go, away
     * runs, then the room reconnects after its 2 s and rejoins the game room.
     */
    protected void rejoin(Runnable away) throws InterruptedException {
        // Two socket errors follow, one for each of the app's sockets (room and game); both are
        // taken before away runs.
        server.drop("10002");
        await(TvEventCode.Msg_WSError);
        await(TvEventCode.Msg_WSError);
        away.run();
        // The room waits 2 s before it reconnects; the rejoin reply follows.
        idle(2000);
        await(TvEventCode.Resp_JoinGameRoom);
    }

    /** Starts a screen; each is closed after the test, so its listeners go with it. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume; the controller is kept for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The controller of a screen the test opened: takes it through its life as the host would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controller(T activity) {
        // Fails with NoSuchElementException for a screen not opened through open.
        return (ActivityController<T>) opened.stream().filter(c -> c.get() == activity).findFirst().get();
    }

    /** Lets the main looper run until the condition holds: runners answer from other threads. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(4, condition);
    }

    /**
     * The same, for work that takes seconds of real time (timers, queue threads). While the host's
     * frames wait for the looper's clock (a paused Choreographer), each look lets a frame's time pass.
     */
    protected static void waitUntil(int seconds, BooleanSupplier condition) throws InterruptedException {
        // 4 s means 400 looks, 10 ms of real time apart.
        for (int i = 0; i < seconds * 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            // A paused Choreographer draws only when the looper's clock passes a frame, so each
            // look lets one frame's time pass.
            ShadowLooper.idleMainLooper(ShadowChoreographer.isPaused() ? ShadowChoreographer.getFrameDelay().toMillis() : 0, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The condition was never met within the time.
        fail("timed out");
    }

    /** Signs the app in as the user, with a token the stand-in issued. */
    protected void signIn(String userId) {
        // A token valid for one day.
        Settings.APP_TOKEN.putValue(app, (String) server.issueToken(userId, TimeUnit.DAYS.toMillis(1))[0]);
        Settings.ID.putValue(app, userId);
    }

    /** The device has a fix at the place, and the user lets the app have it (coarse). */
    protected void locate(double longitude, double latitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        // Network provider only, matching the coarse permission granted below.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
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
        // 50 ms of app time before the click, so pending layout and attachment run first.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        view.performClick();
        // Runs what the click posted, among it ButterKnife's re-enabling of clicks.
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
        // The finger goes down at y = 300, moves to 300 + dy 50 ms later, and lifts there at 100
        // ms.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
        ShadowLooper.idleMainLooper();
    }
}
