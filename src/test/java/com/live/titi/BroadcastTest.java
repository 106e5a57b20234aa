/*
 * Exercises the anchor's side of broadcasting: the '+' popup's gates on real-name state and role,
 * creating live and game rooms, camera push and copied push addresses, camera and filter controls,
 * switching games, the win ranking, chat and barrage, members, ending a room and sharing. Helpers
 * compose each path: main signs in by phone, plus and entry open the popup and one of its dialogs,
 * create grants camera and microphone and returns the LiveActivity1 intent, and live opens that
 * intent. viewer opens a separate OkHttp WebSocket as another user and joins the room, so the
 * anchor has a real second member. Assertions read the UI through Robolectric shadows and the
 * server's recorded users, rooms, gameRooms and purchases, waiting wherever a reply arrives later.
 */
package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.live.sdk.ui.CameraLivingView;
import com.live.titi.bean.req.BarrageReq;
import com.live.titi.bean.req.ChatReq;
import com.live.titi.bean.req.GiftReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.bean.resp.CreateGameBodyBean;
import com.live.titi.bean.resp.CreateRoomResp;
import com.live.titi.setting.Settings;
import com.live.titi.ui.live.activity.LiveActivity1;
import com.live.titi.ui.live.activity.LiveEndActivity;
import com.live.titi.ui.live.fragment.GameDZPFragment;
import com.live.titi.ui.live.fragment.GameZYSZFragmernt;
import com.live.titi.ui.login.activity.LoginActivity;
import com.live.titi.ui.login.activity.PhoneLoginActivity;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.fragment.CreateGameDesDialog;
import com.live.titi.ui.mine.activity.RealNameAuthRGActivity;
import com.live.titi.ui.mine.activity.SettingActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Broadcasting as an anchor, each job from the main screen's '+', against the stand-in server.
 */
public class BroadcastTest extends WithStandIn {

    /**
     * Signs the user in by phone as the app does, and opens the main screen it starts, once that
     * screen has read what the server holds of the user.
     */
    private MainActivity main(String userId) throws InterruptedException {
        // Each call starts from the login screen, so a test can sign in again to make the app
        // reread what the server now holds.
        click(open(LoginActivity.class, null), R.id.tv_phoneLogin);
        PhoneLoginActivity login = next(PhoneLoginActivity.class);
        // The phone number comes from the server's user record; main always types 123456 as the
        // password.
        type(login, R.id.et_phone, server.users.get(userId).getString("phone"));
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // Listening starts before next so the event cannot slip by while the main screen starts.
        listen(TvEventCode.Http_getLocalUserDetail);
        MainActivity main = next(MainActivity.class);
        await(TvEventCode.Http_getLocalUserDetail);
        return main;
    }

    /** Taps the main screen's '+': its popup. */
    private static Dialog plus(MainActivity main) {
        click(main, R.id.iv_create);
        // The popup is itself a Dialog, so the latest dialog shown after the tap is it.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps an entry of the popup: the dialog that opens. */
    private static Dialog entry(Dialog popup, int entry) {
        tap(popup.findViewById(entry));
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog alert) {
        // android.R.id.message is the TextView holding an AlertDialog's message.
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    /** The user lets the app use the camera and the microphone, as the host asks. */
    private void grantCameraAndMicrophone() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The screen the app started next, once it did (a permission request is no screen). */
    private Intent started(Class<?> cls) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Each poll takes one intent off the started-activity queue; one without a component is
        // dropped and polling goes on, and the array lets the lambda hand back the one found.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Opens the anchor's room from the intent the create dialog started; the host reports it as
     * the top task, as it is (LiveActivity1 pushes only while it is in front).
     */
    private LiveActivity1 live(Intent intent) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        // getRunningTasks now returns just this task, with the room's component on top.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        return open(LiveActivity1.class, intent);
    }

    /** The anchor creates a room from the '+' with the entry (and share box) chosen: the room's intent. */
    private Intent create(MainActivity main, int entry, int... share) throws InterruptedException {
        grantCameraAndMicrophone();
        Dialog create = entry(plus(main), entry);
        // Share boxes are ticked before create is tapped; with none given the room starts with no
        // sharing.
        for (int box : share) {
            tap(create.findViewById(box));
        }
        tap(create.findViewById(R.id.btn_create));
        return started(LiveActivity1.class);
    }

    private LiveActivity1 goLive(MainActivity main, int entry, int... share) throws InterruptedException {
        return live(create(main, entry, share));
    }

    /** Another phone in the room of ownerId, signed in as userId: what its socket hears is kept. */
    private WebSocket viewer(String userId, String ownerId, List<String> heard) throws InterruptedException {
        // Each viewer has its own client; OkHttp calls onMessage on its own thread, which is why
        // callers pass a CopyOnWriteArrayList.
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(server.uri()).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                heard.add(text);
            }
        });
        // First frame, opcode 10006, carries a fresh token for userId valid for 60000 ms.
        socket.send("{\"opcode\":10006,\"body\":{\"token\":\"" + server.issueToken(userId, 60000)[0] + "\"}}");
        // Rooms are keyed by the owner's id, as server.rooms.get with an owner id shows elsewhere.
        socket.send(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(ownerId))));
        // The join counts only once the server lists the user as a member.
        waitUntil(() -> server.members(ownerId).contains(userId));
        return socket;
    }

    /** Whether a text view under root shows text. */
    private static boolean shows(View root, String text) {
        // Depth-first over the view tree; a text view matches when its text contains the text, not
        // only when it equals it.
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString().contains(text);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** In the room just opened, the anchor picks the phone camera; the push is on once it says so. */
    private CameraLivingView pushFromCamera(LiveActivity1 live) throws InterruptedException {
        // The tv_sure choice pushes from the camera; tests that tap tv_cancel instead get a copied
        // push address.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // the stream token is asked 3 s after the choice; the push starts on it
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitUntil(() -> "直播成功".equals(ShadowToast.getTextOfLatestToast()));
        return live.findViewById(R.id.liveView);
    }

    private String clipboard() {
        // Text of the first item of the primary clip.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void realNameGateThenBecomingAnAnchor() throws Exception {
        // User 10002 starts with no real-name check and no anchor role.
        Dialog popup = plus(main("10002"));
        Dialog offer = entry(popup, R.id.iv_live);
        assertEquals("需要通过实名认真才能直播哦,前往实名认证？", message(offer));
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the form; started returns its intent and open runs that
        // activity.
        RealNameAuthRGActivity form = open(RealNameAuthRGActivity.class, started(RealNameAuthRGActivity.class));
        // The empty form is refused on the phone with a toast.
        click(form, R.id.btn_ok);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        tap(popup.findViewById(R.id.btn_close));

        // the request is being checked
        server.users.get("10002").put("realname", 1);
        // Signing in again makes the app read realname 1 from the server; a game entry then shows
        // the pending notice.
        popup = plus(main("10002"));
        Dialog pending = entry(popup, R.id.iv_game1);
        assertEquals("实名认证审核中，敬请等待", message(pending));
        tap(popup.findViewById(R.id.btn_close));

        // verified
        server.users.get("10002").put("realname", 2);
        popup = plus(main("10002"));
        Dialog apply = entry(popup, R.id.iv_live);
        assertEquals("您还不是主播身份，是否申请成为主播?", message(apply));
        ((AlertDialog) apply).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Becoming an anchor takes a server reply, so the toast is awaited.
        waitUntil(() -> "已成功成为主播，可以开启直播啦".equals(ShadowToast.getTextOfLatestToast()));
        // Both the app and the server now hold role 2.
        assertEquals(2, app.getRole());
        assertEquals(2, server.users.get("10002").getIntValue("role"));
        tap(popup.findViewById(R.id.btn_close));
    }

    /** The role and real-name state are the signed-in user's own, not the last user's on the phone. */
    @Test
    public void anAnchorSignsInThenAViewer() throws Exception {
        MainActivity main = main("10001");
        Dialog popup = plus(main);
        // The anchor goes straight to the game description dialog, with no gate.
        assertTrue(entry(popup, R.id.iv_game1) instanceof CreateGameDesDialog);
        SettingActivity settings = open(SettingActivity.class, null);
        // Exiting from settings leads back to the login screen.
        click(settings, R.id.tv_exit);
        next(LoginActivity.class);

        // After the anchor, user 10002 still meets the real-name gate.
        assertEquals("需要通过实名认真才能直播哦,前往实名认证？", message(entry(plus(main("10002")), R.id.iv_live)));
    }

    @Test
    public void startLiveBroadcastPushingFromThePhoneCamera() throws Exception {
        MainActivity main = main("10001");
        Dialog create = entry(plus(main), R.id.iv_live);
        // Without the permissions, the first tap only requests them: request code 4 for two
        // permissions.
        tap(create.findViewById(R.id.btn_create));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(4, asked.requestCode);
        assertEquals(2, asked.requestedPermissions.length);
        grantCameraAndMicrophone();
        tap(create.findViewById(R.id.btn_create));
        Intent intent = started(LiveActivity1.class);
        // The intent carries the room as info, a non-empty stream token, no game for a plain live
        // room, and shareType 0 with no boxes ticked; the default of -1 tells a missing extra
        // apart.
        CreateRoomResp room = intent.getParcelableExtra("info");
        assertEquals("10001", room.getBody().getRoom_info().getOwner().getId());
        assertTrue(intent.getStringExtra("token").length() > 0);
        assertNull(intent.getParcelableExtra("game"));
        assertEquals(0, intent.getIntExtra("shareType", -1));
        CameraLivingView camera = pushFromCamera(live(intent));
        assertEquals(View.VISIBLE, camera.getVisibility());
        // The push starts on camera 1; beautyAndCameraControls switches it to camera 0.
        assertEquals(1, camera.getCameraData().cameraID);
    }

    @Test
    public void startLiveBroadcastForObsPush() throws Exception {
        LiveActivity1 live = goLive(main("10001"), R.id.iv_live);
        // Cancelling the camera choice copies the push address to the clipboard and leaves the
        // camera view hidden.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals("复制直播地址成功。", ShadowToast.getTextOfLatestToast());
        String pushUrl = clipboard();
        assertTrue(pushUrl.startsWith("rtmp://push.livecast.example/sparrow/10001?token="));
        assertEquals(View.GONE, live.findViewById(R.id.liveView).getVisibility());
        // a new stream token on demand: its push address is copied again
        ShadowToast.reset();
        click(live, R.id.iv_token);
        waitUntil(() -> "复制直播地址成功。".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(clipboard().startsWith("rtmp://push.livecast.example/sparrow/10001?token="));
        // A new token yields a different address.
        assertNotEquals(pushUrl, clipboard());
    }

    @Test
    public void startGameLiveRoomOrHearWhyNot() throws Exception {
        // Game entries depend on these settings, so they are set before signing in.
        Settings.ENABLE_GAME.putValue(app, true);
        Settings.SERVER_VERSION.putValue(app, 5);
        grantCameraAndMicrophone();
        // Sets the location the created room records as longitude and latitude.
        locate(121.4, 31.2);
        MainActivity main = main("10001");
        // The cast picks remove(Object), so the game numbered 2 leaves the list instead of the
        // element at index 2; the iv_game2 entry is then refused with a toast.
        server.games().remove((Object) 2);
        Dialog popup = plus(main);
        Dialog refused = entry(popup, R.id.iv_game2);
        tap(refused.findViewById(R.id.btn_create));
        waitUntil(() -> "游戏已临时下架".equals(ShadowToast.getTextOfLatestToast()));
        tap(refused.findViewById(R.id.dialog_close));
        // This entry's room is game type 7, as the assertion below checks.
        tap(entry(popup, R.id.iv_game6).findViewById(R.id.btn_create));
        Intent intent = started(LiveActivity1.class);
        CreateGameBodyBean game = intent.getParcelableExtra("game");
        assertEquals(7, game.getGameType());
        // The server room's extension is the game type, an ampersand, then the game room id.
        assertEquals("7&" + game.getRoomID(), server.rooms.get("10001").extension);
        assertEquals(121.4, server.rooms.get("10001").longitude, 0.001);
        assertEquals(31.2, server.rooms.get("10001").latitude, 0.001);
        LiveActivity1 live = live(intent);
        // Dismisses the camera-or-address choice so the room's own controls can be clicked.
        ShadowDialog.getLatestDialog().dismiss();
        click(live, R.id.iv_more);
        assertTrue(live.getSupportFragmentManager().findFragmentById(R.id.fl_game) instanceof GameDZPFragment);
    }

    @Test
    public void beautyAndCameraControls() throws Exception {
        LiveActivity1 live = goLive(main("10001"), R.id.iv_live);
        CameraLivingView camera = pushFromCamera(live);
        click(live, R.id.iv_gn);
        // The controls open in a popup window, read through the latest one shown.
        View controls = shadowOf(app).getLatestPopupWindow().getContentView();
        CheckBox torch = controls.findViewById(R.id.live_light);
        // The torch box is disabled on camera 1 and enabled after the switch to camera 0.
        assertFalse(torch.isEnabled());
        tap(controls.findViewById(R.id.live_camera));
        assertEquals("相机切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, camera.getCameraData().cameraID);
        assertTrue(torch.isEnabled());
        tap(torch);
        assertTrue(torch.isChecked());
        tap(controls.findViewById(R.id.live_beauty));
        // Beauty closes the popup, shows the filter bar and hides fl_main until the bar is closed.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals(View.VISIBLE, live.findViewById(R.id.lsq_filter_group_bottom_view).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.fl_main).getVisibility());
        // the filter bar lists the filters and marks the one tapped; the engine's native side
        // can't run here, so the choice goes no further
        click(live, R.id.lsq_filterButton);
        ViewGroup items = live.findViewById(R.id.ll_editor_items);
        // One item per entry of VIDEOFILTERS.
        assertEquals(LiveActivity1.VIDEOFILTERS.length, items.getChildCount());
        assertEquals("Portrait_Bright_2", ((TextView) items.getChildAt(1)).getText().toString());
        tap(items.getChildAt(1));
        // The tapped item's text turns to the theme red color.
        assertEquals(ContextCompat.getColor(app, R.color.theme_color_red), ((TextView) items.getChildAt(1)).getCurrentTextColor());
        click(live, R.id.btn_close_filter);
        assertEquals(View.GONE, live.findViewById(R.id.lsq_filter_group_bottom_view).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.fl_main).getVisibility());
    }

    @Test
    public void switchGameThenTooSoon() throws Exception {
        Settings.ENABLE_GAME.putValue(app, true);
        Settings.SERVER_VERSION.putValue(app, 5);
        LiveActivity1 live = goLive(main("10001"), R.id.iv_game2);
        ShadowDialog.getLatestDialog().dismiss();
        click(live, R.id.iv_more);
        // A room made from iv_game2 shows GameZYSZFragmernt.
        assertTrue(live.getSupportFragmentManager().findFragmentById(R.id.fl_game) instanceof GameZYSZFragmernt);
        click(live, R.id.iv_qhyx);
        RecyclerView games = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_gamelist);
        // Idling lets the RecyclerView bind and lay out its rows before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals(3, games.getAdapter().getItemCount());
        assertEquals("幸运大转盘", text(games.getChildAt(0), R.id.tv_game_name));
        tap(games.getChildAt(0));
        waitUntil(() -> "切换游戏成功,请等待...".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> live.getSupportFragmentManager().findFragmentById(R.id.fl_game) instanceof GameDZPFragment);
        // The server's room extension switches to game type 7.
        waitUntil(() -> server.rooms.get("10001").extension.startsWith("7&"));
        click(live, R.id.iv_qhyx);
        RecyclerView again = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_gamelist);
        ShadowLooper.idleMainLooper();
        // A second switch right after the first is refused, and the game fragment stays as it was.
        tap(again.getChildAt(0));
        waitUntil(() -> "切换游戏太过频繁,请稍后重试...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(live.getSupportFragmentManager().findFragmentById(R.id.fl_game) instanceof GameDZPFragment);
    }

    @Test
    public void peakRankOfTheGame() throws Exception {
        Settings.ENABLE_GAME.putValue(app, true);
        // The room is created but not opened yet, so the wins can be seeded before LiveActivity1
        // reads them.
        Intent intent = create(main("10001"), R.id.iv_game2);
        CreateGameBodyBean game = intent.getParcelableExtra("game");
        // what the rounds counted so far
        server.gameRooms.get(game.getRoomID()).wins.put("10002", 3000);
        server.gameRooms.get(game.getRoomID()).wins.put("10003", 1200);
        LiveActivity1 live = live(intent);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_bang).getVisibility());
        click(live, R.id.iv_bang);
        // The ranking opens as a DialogFragment tagged win.
        waitUntil(() -> live.getSupportFragmentManager().findFragmentByTag("win") != null);
        ShadowLooper.idleMainLooper();
        RecyclerView rank = ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("win")).getDialog().findViewById(R.id.rv_rank);
        // Two rows, highest first: 3000 for user 10002 above 1200 for user 10003.
        assertEquals(2, rank.getAdapter().getItemCount());
        assertEquals("阿杰", text(rank.getChildAt(0), R.id.tv_name));
        assertEquals("3000", text(rank.getChildAt(0), R.id.tv_num));
        assertEquals("星星", text(rank.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void chatAndBarrageAsTheAnchor() throws Exception {
        LiveActivity1 live = goLive(main("10001"), R.id.iv_live);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // The viewer's listener adds on an OkHttp thread while the test thread reads.
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocket viewer = viewer("10002", "10001", heard);
        View chat = live.findViewById(R.id.fl_content);
        // The count of two is the anchor plus the viewer.
        waitUntil(() -> "2人".equals(text(live, R.id.user_num)));
        viewer.send(JSON.toJSONString(new ChatReq(new ChatReq.BodyBean("主播好"))));
        waitUntil(() -> shows(chat, "主播好"));
        viewer.send(JSON.toJSONString(new BarrageReq(new BarrageReq.BodyBean("666"))));
        DanmakuView barrage = live.findViewById(R.id.danmakuView);
        // Barrage entries show as sender name, colon, text.
        waitUntil(() -> barrage.getDanmakus().contains("阿杰:666"));
        type(live, R.id.et_msg, "欢迎");
        click(live, R.id.iv_send);
        waitUntil(() -> shows(chat, "欢迎") && heard.stream().anyMatch(m -> m.contains("欢迎")));
        ((CheckBox) live.findViewById(R.id.cb_danmuku)).setChecked(true);
        type(live, R.id.et_msg, "谢谢");
        click(live, R.id.iv_send);
        waitUntil(() -> barrage.getDanmakus().contains("小鹿主播:谢谢"));
        // The server's money for the anchor reads 8799 after that barrage.
        assertEquals("8799", server.users.get("10001").getString("money"));
        // Close code 1000 is the WebSocket normal closure.
        viewer.close(1000, null);
    }

    @Test
    public void membersAndUserCardsAsTheAnchor() throws Exception {
        Intent intent = create(main("10001"), R.id.iv_live);
        List<String> heard = new CopyOnWriteArrayList<>();
        // The viewer joins before the room screen opens, so the list must show a member who was
        // already there.
        WebSocket viewer = viewer("10002", "10001", heard);
        LiveActivity1 live = live(intent);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        RecyclerView members = live.findViewById(R.id.play_chat_users);
        // Waits for both the adapter and the laid-out rows, since the tap below needs a child
        // view.
        waitUntil(() -> members.getAdapter().getItemCount() == 1 && members.getChildCount() == 1);
        tap(members.getChildAt(0).findViewById(R.id.siv_avatar));
        Dialog card = ShadowDialog.getLatestDialog();
        waitUntil(() -> "阿杰".equals(text(card.findViewById(android.R.id.content), R.id.tv_username)));
        // Muting shows on the server as the viewer in the room's muted set.
        tap(card.findViewById(R.id.tv_jinyan));
        waitUntil(() -> server.rooms.get("10001").muted.contains("10002"));
        tap(card.findViewById(R.id.tv_tichu));
        waitUntil(() -> !server.members("10001").contains("10002"));
        // The kicked viewer's socket hears a frame with opcode 10.
        waitUntil(() -> heard.stream().anyMatch(m -> JSON.parseObject(m).getIntValue("opcode") == 10));
        // the anchor's own card
        click(live, R.id.play_chat_avatar);
        Dialog own = ShadowDialog.getLatestDialog();
        waitUntil(() -> "小鹿主播".equals(text(own.findViewById(android.R.id.content), R.id.tv_username)));
        tap(own.findViewById(R.id.ib_close));
        // The viewer's card was opened first and is closed last.
        tap(card.findViewById(R.id.ib_close));
        viewer.close(1000, null);
    }

    @Test
    public void endTheBroadcastAndSeeTheSummary() throws Exception {
        Settings.ENABLE_GAME.putValue(app, true);
        LiveActivity1 live = goLive(main("10001"), R.id.iv_game2);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        WebSocket viewer = viewer("10002", "10001", new CopyOnWriteArrayList<>());
        // The viewer sends gift 2, count 1; the server records exactly one purchase.
        viewer.send(JSON.toJSONString(new GiftReq(new GiftReq.BodyBean("2", 1))));
        waitUntil(() -> server.purchases.size() == 1);
        click(live, R.id.iv_close);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要关闭直播间吗?", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts the summary screen and finishes the room.
        Activity end = open(LiveEndActivity.class, started(LiveEndActivity.class));
        assertTrue(live.isFinishing());
        // One watcher, no shares, zero minutes and 500 in money, which here can only come from the
        // gift.
        assertEquals("1", text(end, R.id.tv_watchcount));
        assertEquals("0", text(end, R.id.tv_sharecount));
        assertEquals("0分钟", text(end, R.id.tv_duration));
        assertEquals("500", text(end, R.id.tv_money));
        // The server drops the room, and the game rooms are waited on until empty.
        assertNull(server.rooms.get("10001"));
        waitUntil(server.gameRooms::isEmpty);
        viewer.close(1000, null);
    }

    @Test
    public void shareToWeChatFriendsAfterCreating() throws Exception {
        List<BaseReq> sent = new CopyOnWriteArrayList<>();
        // WeChat is installed on this phone
        Application.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
        });
        // With both boxes ticked, exactly one request is sent, to the session scene, as checked
        // below.
        goLive(main("10001"), R.id.iv_live, R.id.cb_pyq, R.id.cb_wx);
        // One second of looper time lets the share after creating go out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://portal.example:8070/download.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void shareToWeiboAfterCreating() throws Exception {
        LiveActivity1 live = goLive(main("10001"), R.id.iv_live, R.id.cb_wb);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // back from sharing: there is no Weibo client here, so the share failed
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(live, new Intent());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
