/*
 * Exercises PlayActivity, and the anchor's LiveActivity1, under Robolectric against a local server
 * reached through WithStandIn. It checks both what the screens show and what the server recorded.
 * Each test signs in, then enters or creates a room. It acts through the UI helpers (click, tap,
 * type) or through Member, a second socket client that joins the same room as another user and
 * keeps every message pushed to it. Replies arrive off the main thread while the main looper is
 * advanced by hand, so checks poll with waitUntil. Side effects are confirmed by reading the
 * server's maps directly, such as users, purchases, rooms, members and streamTokens.
 */
package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.titi.bean.req.CloseRoomReq;
import com.live.titi.bean.req.CreateGameRoomeReq;
import com.live.titi.bean.req.CreateRoomReq;
import com.live.titi.bean.req.GiftReq;
import com.live.titi.bean.req.GuardReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.bean.req.KickUserReq;
import com.live.titi.bean.req.OnlineRewardReq;
import com.live.titi.bean.req.TokenAuthReq;
import com.live.titi.bean.req.TokenReq;
import com.live.titi.bean.resp.CreateGameRoomResp;
import com.live.titi.bean.resp.CreateRoomResp;
import com.live.titi.bean.resp.OnlineRewardResp;
import com.live.titi.bean.resp.TokenResp;
import com.live.titi.ui.live.activity.LiveActivity1;
import com.live.titi.ui.live.activity.LiveEndActivity;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.ui.live.activity.TagActivity;
import com.live.titi.ui.live.fragment.HdczDesDialog;
import com.live.titi.ui.mine.activity.BindPhoneActivity;
import com.live.titi.ui.mine.fragment.PrivateMsgFragment;
import com.live.titi.widget.dialog.UserInfoDialog;
import com.live.titi.widget.dialog.UserInfoDialogAnchor;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import master.flame.danmaku.ui.widget.DanmakuView;
import tv.danmaku.ijk.media.widget.media.PlayerView;

/**
 * Watching a live room: the jobs of PlayActivity against the stand-in server.
 */
public class RoomTest extends WithStandIn {

    /** Another user's app in a room: its own room socket, and what the stand-in sent it. */
    private class Member extends WebSocketListener {
        /**
         * Issued for one hour and reused as the Authorization header in get(), so HTTP calls act
         * as the same user as the socket.
         */
        final String token;
        final WebSocket socket;
        /**
         * Copy-on-write because onMessage appends on OkHttp's reader thread while await streams
         * the list from the test thread; iteration works on a snapshot and cannot hit a
         * ConcurrentModificationException.
         */
        final List<JSONObject> got = new CopyOnWriteArrayList<>();

        /**
         * Sends the token first and the join second on the same socket; OkHttp queues sends, so
         * they go out in that order even before the handshake completes.
         */
        Member(String userId, String ownerId) throws InterruptedException {
            token = (String) server.issueToken(userId, TimeUnit.HOURS.toMillis(1))[0];
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(server.uri()).build(), this);
            send(new TokenAuthReq(new TokenAuthReq.BodyBean(token)));
            send(new JoinRoomReq(new JoinRoomReq.BodyBean(ownerId)));
            // Blocks until a message with opcode 20003 has arrived, so code after a new
            // Member(...) runs only once the server has pushed it.
            await(20003);
        }

        void send(Object req) {
            socket.send(JSON.toJSONString(req));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Every text frame is parsed and kept in arrival order, and nothing is removed, so
            // await sees the whole history.
            got.add(JSON.parseObject(text));
        }

        /** The body of the first message of the opcode it got. */
        JSONObject await(int opcode) throws InterruptedException {
            // Because messages are never dropped, a second await for the same opcode returns the
            // same earliest message, not a newer one.
            waitUntil(() -> got.stream().anyMatch(m -> m.getIntValue("opcode") == opcode));
            return got.stream().filter(m -> m.getIntValue("opcode") == opcode).findFirst().get().getJSONObject("body");
        }

        /** An HTTP GET of its app, signed in as this user. */
        void get(String pathAndQuery) throws IOException {
            // Runs synchronously and closes the response unread. OkHttp throws only on transport
            // failure, so a non-2xx status passes silently and only the server-side effect is
            // checked.
            new OkHttpClient().newCall(new Request.Builder().url(server.uri() + pathAndQuery)
                    .header("Authorization", token).build()).execute().close();
        }
    }

    private static PlayerView player(PlayActivity room) {
        // Reads the private field by name through reflection; renaming the field breaks every test
        // that uses player().
        return ReflectionHelpers.getField(room, "player");
    }

    /** The lines the room's chat list shows. */
    private static List<String> lines(Activity room) {
        // Only rows currently attached as children are read, so lines a RecyclerView has scrolled
        // off and recycled are missing.
        RecyclerView list = room.findViewById(R.id.list_message);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(text(list.getChildAt(i), R.id.item_chat_msg));
        }
        return lines;
    }

    /**
     * Chat lines arrive asynchronously, so this polls instead of checking once.
     */
    private static void waitForLine(Activity room, String line) throws InterruptedException {
        waitUntil(() -> lines(room).contains(line));
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The exact-class assertion runs before the unchecked cast, so a wrong dialog fails with a
     * clear message; a subclass of cls does not match either.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T latestDialog(Class<T> cls) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(cls, dialog.getClass());
        return (T) dialog;
    }

    /** 阿杰 (10002) watches the room of 小鹿主播 (10001). */
    private PlayActivity watch() throws InterruptedException {
        signIn("10002");
        return enterRoom("10001");
    }

    @Test
    public void enterRoomAndWatch() throws Exception {
        PlayActivity room = watch();
        waitUntil(() -> "小鹿主播".equals(text(room, R.id.user_name)));
        assertEquals("1人", text(room, R.id.user_num_fans));
        assertEquals("  魅力：5200  ", text(room, R.id.user_charm));
        String source = player(room).getPlaySource();
        assertTrue(source.startsWith("rtmp://stream.example/sparrow/10001?token="));
        // The token part of the play URL must map back to the viewer on the server, which shows
        // the URL was built from a token issued for 10002.
        assertEquals("10002", server.streamTokens.get(source.split("token=")[1]));
        assertTrue(player(room).isPlaying());
        assertEquals(List.of("10002"), server.members("10001"));
        // Pausing and resuming the activity must make the player get a fresh play source; idling a
        // second lets any restart posted to the looper run.
        controller(room).pause().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> !source.equals(player(room).getPlaySource()));
        // The replacement token is again one the server issued to 10002.
        assertEquals("10002", server.streamTokens.get(player(room).getPlaySource().split("token=")[1]));
        assertTrue(player(room).isPlaying());
    }

    /** Types the text in the room's chat bar and sends it. */
    private static void say(Activity room, String text) {
        type(room, R.id.et_msg, text);
        click(room, R.id.iv_send);
    }

    @Test
    public void chat() throws Exception {
        PlayActivity room = watch();
        Member other = new Member("10003", "10001");
        click(room, R.id.iv_close);
        // An empty message is refused on the device with a toast.
        say(room, "");
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
        say(room, "大家好");
        // The other member receives the text in an opcode 8 message.
        assertEquals("大家好", other.await(8).getString("content"));
        waitForLine(room, "阿杰：大家好");
        // A successful send clears the chat bar.
        assertEquals("", text(room, R.id.et_msg));
    }

    @Test
    public void roomLinesShowJoinsFollowsGiftsAndGuards() throws Exception {
        PlayActivity room = watch();
        Member other = new Member("10003", "10001");
        waitForLine(room, "星星 进入了房间");
        // The follow goes over HTTP rather than the socket, yet it still produces a room line.
        other.get("/follow?target=10001");
        waitForLine(room, "星星 关注了主播");
        other.send(new GiftReq(new GiftReq.BodyBean("1", 1)));
        waitForLine(room, "星星 我送了1个玫瑰");
        other.send(new GuardReq(new GuardReq.BodyBean("1")));
        waitForLine(room, "星星 守护了主播");
        // Purchases are kept in order: the gift, then the guard.
        assertEquals(List.of("gift", "guard"), List.of(server.purchases.get(0).getString("kind"), server.purchases.get(1).getString("kind")));
    }

    @Test
    public void barrage() throws Exception {
        PlayActivity room = watch();
        Member other = new Member("10003", "10001");
        click(room, R.id.iv_close);
        click(room, R.id.cb_danmuku);
        say(room, "一起赌博吗");
        // The server masks part of the text before relaying it. The relayed message and the
        // danmaku both show the masked form.
        assertEquals("一起**吗", other.await(19).getString("content"));
        DanmakuView danmaku = room.findViewById(R.id.danmakuView);
        waitUntil(() -> danmaku.getDanmakus().contains("阿杰:一起**吗"));
        // The barrage costs one star: 1200 becomes 1199.
        assertEquals("1199", server.users.get("10002").getString("money"));
    }

    @Test
    public void membersArePolledAndOpenTheirCards() throws Exception {
        PlayActivity room = watch();
        RecyclerView members = room.findViewById(R.id.play_chat_users);
        waitUntil(() -> members.getChildCount() == 1);
        new Member("10003", "10001");
        new Member("10001", "10001");
        waitUntil(() -> "3人".equals(text(room, R.id.user_num_fans)));
        // Uses a 12-second limit because the member list refreshes on its own poll, later than the
        // header count above.
        waitUntil(12, () -> members.getChildCount() == 2);
        tap(members.getChildAt(1).findViewById(R.id.siv_avatar));
        UserInfoDialog card = latestDialog(UserInfoDialog.class);
        waitUntil(() -> "星星".equals(text(card.getWindow().getDecorView(), R.id.tv_username)));
        // On another viewer's card, the anchor-only functions are hidden.
        assertEquals(View.GONE, card.findViewById(R.id.ll_zb_function).getVisibility());
        tap(card.findViewById(R.id.ib_close));
        // Row 0 is the signed-in user; their own avatar opens the simpler card type.
        tap(members.getChildAt(0).findViewById(R.id.siv_avatar));
        UserInfoDialogSimple mine = latestDialog(UserInfoDialogSimple.class);
        waitUntil(() -> "阿杰".equals(text(mine.getWindow().getDecorView(), R.id.tv_username)));
    }

    @Test
    public void followTheAnchorAndItsCard() throws Exception {
        PlayActivity room = watch();
        click(room, R.id.user_focus);
        waitUntil(() -> room.findViewById(R.id.user_focus).getVisibility() == View.GONE);
        // The follow is recorded on the server under the follower's id.
        assertTrue(server.follows.get("10002").contains("10001"));
        waitForLine(room, "阿杰 关注了主播");
        click(room, R.id.layout_details);
        UserInfoDialogAnchor card = latestDialog(UserInfoDialogAnchor.class);
        View shown = card.getWindow().getDecorView();
        waitUntil(() -> "每晚八点开播".equals(text(shown, R.id.tv_des)));
        assertEquals("小鹿主播", text(shown, R.id.tv_username));
        assertEquals("已关注", text(shown, R.id.tv_focus));
        waitUntil(() -> "声音甜美".equals(text(shown, R.id.tag3)));
        assertEquals("唱歌好听", text(shown, R.id.tag1));
        tap(card.findViewById(R.id.tv_addTag));
        Activity tags = next(TagActivity.class);
        LinearLayout list = tags.findViewById(R.id.ll_tags);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("爱笑", text(list.getChildAt(1), R.id.tv_tag));
        // Reporting opens a sheet of reasons. The third is picked, and its text becomes the
        // report's content.
        tap(card.findViewById(R.id.tv_report));
        Dialog sheet = ShadowDialog.getLatestDialog();
        LinearLayout reasons = sheet.findViewById(R.id.ll_alert_items);
        tap(reasons.getChildAt(2));
        waitForToast("举报成功");
        assertEquals(1, server.reports.size());
        assertEquals("10001", server.reports.get(0).getString("target"));
        assertEquals("骚扰谩骂", server.reports.get(0).getString("content"));
        assertEquals("10002", server.reports.get(0).getString("reporter"));
    }

    /**
     * The anchor's app makes its room as its create-live screen does: a game room first when it
     * plays one (gameType 0: none), then the room with the game in its extension.
     */
    private CreateRoomResp createRoom(String ownerId, int gameType) throws InterruptedException {
        signIn(ownerId);
        // The listeners are registered before any request goes out, so a fast reply cannot be
        // missed.
        listen(TvEventCode.Resp_CreateGame, TvEventCode.Resp_CreateRoom, TvEventCode.Resp_Token);
        String extension = "";
        if (gameType != 0) {
            app.sendGameMsg(JSON.toJSONString(new CreateGameRoomeReq(new CreateGameRoomeReq.BodyBean(gameType))));
            CreateGameRoomResp game = await(TvEventCode.Resp_CreateGame);
            // The room's extension joins game type and game room id with "&". For example, type 1
            // and game room 7 give "1&7"; gameType 0 leaves it empty.
            extension = gameType + "&" + game.getBody().getRoomID();
        }
        app.sendMsg(JSON.toJSONString(new CreateRoomReq(new CreateRoomReq.BodyBean(extension))));
        return await(TvEventCode.Resp_CreateRoom);
    }

    @Test
    public void anchorMutesAndKicksFromAUserCard() throws Exception {
        CreateRoomResp made = createRoom("10001", 0);
        // The anchor's screen needs a token in its intent, next to the created room's info.
        app.sendMsg(JSON.toJSONString(new TokenReq()));
        TokenResp token = await(TvEventCode.Resp_Token);
        Member viewer = new Member("10002", "10001");
        LiveActivity1 live = open(LiveActivity1.class, new Intent(app, LiveActivity1.class).putExtra("info", made)
                .putExtra("token", token.getBody().getToken()));
        RecyclerView members = live.findViewById(R.id.play_chat_users);
        waitUntil(() -> members.getChildCount() == 1);
        // Opening a card queries the user's block state, so the listener must exist before the
        // tap.
        listen(TvEventCode.Resp_QueryBlock);
        tap(members.getChildAt(0).findViewById(R.id.siv_avatar));
        UserInfoDialog card = latestDialog(UserInfoDialog.class);
        View shown = card.getWindow().getDecorView();
        // Waits for that query's reply before reading the card, so the mute label reflects it.
        await(TvEventCode.Resp_QueryBlock);
        waitUntil(() -> "阿杰".equals(text(shown, R.id.tv_username)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_zb_function).getVisibility());
        tap(card.findViewById(R.id.tv_jinyan));
        // The mute button's label toggles at once, before the server answers.
        assertEquals("解除禁言", text(shown, R.id.tv_jinyan));
        waitForLine(live, "阿杰 已被主播禁言");
        // The muted viewer is told through opcode 12 with block set, and the server records the
        // mute on the room.
        assertTrue(viewer.await(12).getBooleanValue("block"));
        assertTrue(server.rooms.get("10001").muted.contains("10002"));
        tap(card.findViewById(R.id.tv_tichu));
        // The kicked viewer gets opcode 10 naming itself, and only the anchor stays in the room.
        assertEquals("10002", viewer.await(10).getString("id"));
        waitForLine(live, "阿杰 被踢出了房间");
        assertEquals(List.of("10001"), server.members("10001"));
    }

    @Test
    public void kickedViewerIsToldAndLeaves() throws Exception {
        PlayActivity room = watch();
        Member anchor = new Member("10001", "10001");
        anchor.send(new KickUserReq(new KickUserReq.BodyBean("10002")));
        // A kick finishes the viewer's room and leaves a snackbar explaining why.
        waitUntil(room::isFinishing);
        TextView told = room.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("您已经被踢出了直播间", told.getText().toString());
        assertEquals(List.of("10001"), server.members("10001"));
    }

    /** Whether the online reward's bird counts down to the next reward. */
    private static boolean countingDown(Activity room) {
        // True when the label shows minutes 00 to 03 and two digits of seconds while the bird
        // cannot be tapped.
        return text(room, R.id.iv_bird_status).matches("0[0-3]:\\d\\d") && !room.findViewById(R.id.iv_bird).isEnabled();
    }

    @Test
    public void onlineReward() throws Exception {
        // 阿杰 has no phone bound and took two of the day's rewards on an earlier visit
        server.users.get("10002").put("phone", "");
        Member earlier = new Member("10002", "10001");
        earlier.send(new OnlineRewardReq());
        earlier.send(new OnlineRewardReq());
        // Each of the two rewards adds 10: 1200, then 1210, then 1220.
        waitUntil(() -> "1220".equals(server.users.get("10002").getString("money")));
        earlier.socket.close(1000, null);
        PlayActivity room = watch();
        click(room, R.id.iv_gift);
        // The panel's balance carries trailing spaces, so it is trimmed before comparing.
        waitUntil(() -> "1220".equals(text(room, R.id.igift_money).trim()) && countingDown(room));
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        // Idling the looper moves only the app's clock. Shifting the server's recorded ask time
        // back three minutes makes it agree the wait has passed; computeIfPresent leaves an absent
        // entry absent.
        server.onlineRewardAsked.computeIfPresent("10002", (id, asked) -> asked - TimeUnit.MINUTES.toMillis(3));
        assertEquals("可领取", text(room, R.id.iv_bird_status));
        click(room, R.id.tv_income_prof);
        AlertDialog ask = latestDialog(AlertDialog.class);
        // Accepting the prompt leads to the phone-binding screen.
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Activity bind = next(BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13912345678");
        click(bind, R.id.btn_code);
        // The SMS code is read back from the server, then typed in.
        waitUntil(() -> server.smsCode("13912345678") != null);
        type(bind, R.id.et_code, server.smsCode("13912345678"));
        click(bind, R.id.btn_sure);
        waitUntil(bind::isFinishing);
        assertEquals("13912345678", server.users.get("10002").getString("phone"));
        click(room, R.id.tv_income_prof);
        waitUntil(() -> countingDown(room));
        // The claim after binding pays the third reward: 1220 becomes 1230.
        assertEquals("1230", server.users.get("10002").getString("money"));
        // The panel's balance counts up to the new value over time, hence the second of idling.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> "1230".equals(text(room, R.id.igift_money).trim()));

        // a tap 30 s into the bird's countdown is refused and pays nothing; the times asked again,
        // the bird counts down once more, and only 3 minutes after the tap may the reward be
        // claimed. Robolectric's frames move the clock on by themselves, so on a busy machine a
        // tick can pass unseen, the first too: each text is taken with the clock's time
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        List<String> shown = new ArrayList<>();
        List<Long> at = new ArrayList<>();
        ((TextView) room.findViewById(R.id.iv_bird_status)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each label text is stored with the clock time it appeared, so ticks the test
                // never polled are still recorded.
                shown.add(s.toString());
                at.add(SystemClock.uptimeMillis());
            }
        });
        listen(TvEventCode.Resp_OnlineReward, TvEventCode.Http_GetOnlineReward);
        // Taken from the same clock as the recorded times, so the two can be subtracted.
        long tapped = SystemClock.uptimeMillis();
        click(room, R.id.tv_income_prof);
        // The early tap is refused with result 21 and pays nothing.
        assertEquals(21, this.<OnlineRewardResp>await(TvEventCode.Resp_OnlineReward).getBody().getResult());
        assertEquals("1230", server.users.get("10002").getString("money"));
        // The app then asks for the reward times over HTTP, which restarts the countdown.
        await(TvEventCode.Http_GetOnlineReward);
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        int claimable = shown.indexOf("可领取");
        // indexOf finds the first occurrence, so equality with the last index means the claimable
        // text appeared only at the end, never mid-countdown.
        assertEquals(shown.toString(), shown.size() - 1, claimable);
        // The claimable text must come no earlier than the tap plus 180000 ms.
        assertTrue(at.get(claimable) - tapped >= TimeUnit.MINUTES.toMillis(3));
    }

    @Test
    public void shareTheRoom() throws Exception {
        PlayActivity room = watch();
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI wechat = Application.iwxapi;
        // Only sendReq is intercepted, and the request is recorded. The boolean from add becomes
        // sendReq's return value; every other call goes to the saved API.
        Application.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add((BaseReq) args[0]) : method.invoke(wechat, args));
        try {
            click(room, R.id.iv_shcg);
            Dialog share = ShadowDialog.getLatestDialog();
            tap(share.findViewById(R.id.share_weixin));
            // Choosing a target dismisses the share dialog.
            assertFalse(share.isShowing());
            click(room, R.id.iv_shcg);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_friendcircle));
        } finally {
            // Restored in finally, so later tests get the original API even when an assertion
            // fails.
            Application.iwxapi = wechat;
        }
        SendMessageToWX.Req chat = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals("有一种陪伴叫闪亮直播。我在小鹿主播的直播间等你！", chat.message.title);
        assertTrue(((WXWebpageObject) chat.message.mediaObject).webpageUrl.contains("nickname=小鹿主播&userID=10001&members=1"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
        click(room, R.id.iv_shcg);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_wb));
        // Delivering a bare new intent, one carrying no share result, makes the room show the
        // failure toast.
        controller(room).newIntent(new Intent(app, PlayActivity.class));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privateMessagesInTheRoom() throws Exception {
        // The date is stored in seconds, not milliseconds.
        server.privateMessages.add(new JSONObject().fluentPut("sender", "10001").fluentPut("target", "10002")
                .fluentPut("content", "欢迎来玩").fluentPut("date", System.currentTimeMillis() / 1000));
        PlayActivity room = watch();
        click(room, R.id.iv_msg);
        DialogFragment inbox = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("privateMsg");
        // Idling lets the dialog's fragment transaction commit before its child fragment is looked
        // up.
        ShadowLooper.idleMainLooper();
        assertTrue(inbox.getChildFragmentManager().findFragmentById(R.id.fl_content) instanceof PrivateMsgFragment);
        assertEquals(View.GONE, room.findViewById(R.id.redPoint).getVisibility());
        // The inbox is dismissed first so the anchor's card opens on its own.
        inbox.dismiss();
        click(room, R.id.layout_details);
        UserInfoDialogAnchor card = latestDialog(UserInfoDialogAnchor.class);
        waitUntil(() -> "小鹿主播".equals(text(card.getWindow().getDecorView(), R.id.tv_username)));
        tap(card.findViewById(R.id.tv_msg));
        DialogFragment chat = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("chat");
        ShadowLooper.idleMainLooper();
        View talk = chat.getDialog().getWindow().getDecorView();
        RecyclerView messages = talk.findViewById(R.id.recyclerView);
        waitUntil(() -> messages.getChildCount() == 1);
        assertEquals("欢迎来玩", text(messages.getChildAt(0), R.id.textview_receive));
        tap(talk.findViewById(R.id.btn_send));
        // An empty private message is refused on the device with a toast.
        assertEquals("发送新消息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) talk.findViewById(R.id.et_content)).setText("主播好");
        tap(talk.findViewById(R.id.btn_send));
        waitUntil(() -> messages.getChildCount() == 2);
        assertEquals("主播好", text(messages.getChildAt(1), R.id.textview_send));
        // Index 0 is the message seeded above; the one just sent is appended after it.
        JSONObject sentMessage = server.privateMessages.get(1);
        assertEquals("10002", sentMessage.getString("sender"));
        assertEquals("10001", sentMessage.getString("target"));
        assertEquals("主播好", sentMessage.getString("content"));
    }

    @Test
    public void noSoundNoVideoAndTheRules() throws Exception {
        createRoom("10001", 1);
        // the anchor's app drops out; its room, now with game 1, stays open
        app.closeSocket();
        PlayActivity room = watch();
        click(room, R.id.ib_function);
        // The function buttons live in a popup window, not the activity's layout.
        View functions = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(functions.findViewById(R.id.ib_no_voice));
        assertTrue(player(room).getIsNoVoice());
        String source = player(room).getPlaySource();
        tap(functions.findViewById(R.id.ib_no_video));
        assertFalse(player(room).isPlaying());
        // With video off, the player stops and the main frame gets a background; turning video on
        // removes it.
        assertNotNull(room.findViewById(R.id.fl_main).getBackground());
        tap(functions.findViewById(R.id.ib_no_video));
        waitUntil(() -> player(room).isPlaying());
        assertNull(room.findViewById(R.id.fl_main).getBackground());
        // Turning video back on plays from a new source whose token again belongs to 10002.
        assertFalse(source.equals(player(room).getPlaySource()));
        assertEquals("10002", server.streamTokens.get(player(room).getPlaySource().split("token=")[1]));
        tap(functions.findViewById(R.id.ib_help));
        assertEquals(HdczDesDialog.class, ShadowDialog.getLatestDialog().getClass());
    }

    @Test
    public void leavingTheRoomLeavesItOnTheStandIn() throws Exception {
        PlayActivity room = watch();
        Member other = new Member("10003", "10001");
        click(room, R.id.tv_close);
        assertTrue(room.isFinishing());
        // The lifecycle is driven to destroy by hand, so the room's teardown runs and the server
        // drops the viewer.
        controller(room).pause().stop().destroy();
        assertEquals("10002", other.await(7).getString("id"));
        // Only the other member remains, holding the server's one remaining connection.
        waitUntil(() -> server.members("10001").equals(List.of("10003")) && server.connections.size() == 1);
    }

    @Test
    public void roomClosedByItsAnchorEndsTheShow() throws Exception {
        PlayActivity room = watch();
        // A close sent from the anchor's own socket ends the viewer's room and opens the end
        // screen.
        new Member("10001", "10001").send(new CloseRoomReq());
        waitUntil(room::isFinishing);
        Activity end = next(LiveEndActivity.class);
        assertEquals(View.INVISIBLE, end.findViewById(R.id.ll_live_end_data).getVisibility());
        // Closing removes the room from the server.
        assertFalse(server.rooms.containsKey("10001"));
    }

    /** The banners the room puts over its video from now on. */
    private static String caption(View banner) {
        // Joins the banner's name and content with a space.
        return text(banner, R.id.user_name) + " " + text(banner, R.id.tv_content);
    }

    @Test
    public void highLevelJoinsAreQueuedAsBanners() throws Exception {
        PlayActivity room = watch();
        List<View> banners = banners(room);
        new Member("10003", "10001");
        new Member("10001", "10001");
        // Both members join at once, but their banners appear one after the other. The second
        // needs up to six more seconds.
        waitUntil(() -> banners.size() == 1);
        assertEquals("星星 骑着小绵羊大驾光临", caption(banners.get(0)));
        waitUntil(6, () -> banners.size() == 2);
        assertEquals("小鹿主播 大驾光临", caption(banners.get(1)));
        assertEquals(3, server.members("10001").size());
    }

    @Test
    public void bigWinsAreAnnounced() throws Exception {
        PlayActivity room = playGame(1);
        List<View> banners = banners(room);
        listen(TvEventCode.Resp_GameCMD_HDCZ, TvEventCode.Msg_SelfBillResult);
        next();
        // The winning side is read from the server's current round; it is 1-based.
        int win = server.gameRooms.get(gameId).round.winSide();
        idle(4000);
        click(room, R.id.rb_100);
        // Bets 100 on the winning side's frame. For example, win 2 picks fl_bull_2.
        click(room, new int[]{R.id.fl_bull_1, R.id.fl_bull_2, R.id.fl_bull_3}[win - 1]);
        await(TvEventCode.Resp_GameCMD_HDCZ);
        // Advances the game again so the round settles and the bill result is sent.
        next();
        await(TvEventCode.Msg_SelfBillResult);
        waitUntil(() -> banners.size() == 1);
        assertEquals("恭喜阿杰赢得100星星", text(banners.get(0), R.id.tv_content));
        // The same win reaches the chat list only later, after the banner.
        idle(7000);
        waitForLine(room, "恭喜阿杰赢得100星星");
    }
}
