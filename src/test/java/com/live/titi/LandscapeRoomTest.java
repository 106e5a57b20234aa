package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.live.titi.bean.req.ChatReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.ui.live.activity.JKCPlayActivity1;
import com.live.titi.widget.dialog.UserInfoDialog;
import com.live.titi.widget.dialog.UserInfoDialogAnchor_H;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.danmaku.ijk.media.widget.media.PlayerView;

/**
 * The landscape room (JKCPlayActivity1), which the lists open for a room of game type -1: the
 * stand-in's room of 10004 ("-1&1"), entered as 10002.
 */
public class LandscapeRoomTest extends WithStandIn {

    private JKCPlayActivity1 enter() throws InterruptedException {
        signIn("10002");
        return enterRoom("10004", JKCPlayActivity1.class);
    }

    @Test
    public void watchesTheJkcLiveWithItsToken() throws Exception {
        JKCPlayActivity1 room = enter();
        // The player is not reached through a view id, so the activity's private field is read by
        // reflection, which needs setAccessible.
        Field field = JKCPlayActivity1.class.getDeclaredField("player");
        field.setAccessible(true);
        PlayerView player = (PlayerView) field.get(room);
        // The play source is read only once playback runs, so the tokened address is the one
        // actually in use.
        waitUntil(player::isPlaying);

        String[] source = player.getPlaySource().split("\\?token=");
        assertEquals("rtmp://stream.example/jkc/1", source[0]);
        assertEquals("10002", server.jkcTokens.get(source[1])[0]);
        assertTrue(server.plays(player.getPlaySource()));
        // The orientation is read from the manifest's activity info, not from the current screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                room.getPackageManager().getActivityInfo(room.getComponentName(), 0).screenOrientation);
        assertEquals("阿凯", text(room, R.id.user_name));
        assertEquals("1人", text(room, R.id.user_num_fans));
    }

    /**
     * With 星星 (10003) in the room first: both members listed, each one's chat in the list, the
     * count down on her leaving; her card from the members, the anchor's card and a report from it.
     */
    @Test
    public void chatsSeesMembersAndOpensTheirCards() throws Exception {
        // A second member joins over a raw WebSocket; its listener does nothing because only its
        // sends matter.
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url(server.uri()).build(),
                new WebSocketListener() { });
        other.send("{\"opcode\":10006,\"body\":{\"token\":\"" + server.issueToken("10003", 60000)[0] + "\"}}");
        other.send(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean("10004"))));
        waitUntil(() -> server.members("10004").contains("10003"));
        JKCPlayActivity1 room = enter();
        RecyclerView members = room.findViewById(R.id.play_chat_users);
        waitUntil(() -> members.getAdapter().getItemCount() == 2);
        assertEquals("2人", text(room, R.id.user_num_fans));

        // Both sides chat, so the list must hold each line with its sender's name.
        other.send(JSON.toJSONString(new ChatReq(new ChatReq.BodyBean("你好"))));
        type(room, R.id.et_msg, "大家好");
        click(room, R.id.iv_send);
        View chat = room.findViewById(R.id.list_message);
        waitUntil(() -> shadowOf(chat).innerText().contains("星星：你好")
                && shadowOf(chat).innerText().contains("阿杰：大家好"));
        assertEquals("", text(room, R.id.et_msg));
        other.close(1000, null);
        waitUntil(() -> text(room, R.id.user_num_fans).equals("1人"));

        // The idle lets the member list lay out; findViewHolderForAdapterPosition returns null for
        // a row not yet bound.
        idle(100);
        tap(members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.siv_avatar));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(UserInfoDialog.class, card.getClass());
        waitUntil(() -> text(card.getWindow().getDecorView(), R.id.tv_username).equals("星星"));
        tap(card.findViewById(R.id.ib_close));

        click(room, R.id.layout_details);
        Dialog anchor = ShadowDialog.getLatestDialog();
        assertEquals(UserInfoDialogAnchor_H.class, anchor.getClass());
        waitUntil(() -> text(anchor.getWindow().getDecorView(), R.id.tv_username).equals("阿凯"));
        assertEquals("10004", text(anchor.getWindow().getDecorView(), R.id.tv_id));
        tap(anchor.findViewById(R.id.tv_report));
        ViewGroup reasons = ShadowDialog.getLatestDialog().findViewById(R.id.ll_alert_items);
        tap(reasons.getChildAt(0));
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10004", server.reports.get(0).getString("target"));
        assertEquals("广告敲诈", server.reports.get(0).getString("content"));
    }

    /**
     * The gift panel with 1200 in the wallet and 5 roses held: a rose comes from the repository,
     * a car (500, marked when picked), once the panel's 900 ms between gifts are past, from the
     * wallet: shown in the panel and the chat and kept by the stand-in.
     */
    @Test
    public void sendsGiftsFromThePanel() throws Exception {
        JKCPlayActivity1 room = enter();
        listen(TvEventCode.Resp_Gift);
        View sheet = panelWithTheRosePicked(room);
        GridView grid = page(sheet, 6);
        tap(sheet.findViewById(R.id.btn_give));
        await(TvEventCode.Resp_Gift);
        // The rose is taken from the repository (5 to 4) while the wallet stays at 1200.
        assertEquals(4, server.users.get("10002").getJSONObject("repository").getIntValue("rose"));
        assertEquals("1200", server.users.get("10002").getString("money"));

        // Real time has to pass, because the panel refuses a gift within 900 ms of the last one.
        Thread.sleep(900);
        // Cell 1 is the car: 1200 less its 500 leaves the 700 checked below.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.gift_select).getVisibility());
        tap(sheet.findViewById(R.id.btn_give));
        await(TvEventCode.Resp_Gift);
        idle(1000);
        assertEquals("700", text(sheet, R.id.igift_money));
        assertEquals("700", server.users.get("10002").getString("money"));
        assertEquals("2", server.purchases.get(server.purchases.size() - 1).getString("gift"));
        assertEquals("10004", server.purchases.get(server.purchases.size() - 1).getString("target"));
        View chat = room.findViewById(R.id.list_message);
        assertTrue(shadowOf(chat).innerText().contains("阿杰 我送了1个跑车"));
    }

    /** Holding the combo button sends a rose, then another each 900 ms, until it is let go. */
    @Test
    public void holdingTheComboSendsOnAndOn() throws Exception {
        View combo = panelWithTheRosePicked(enter()).findViewById(R.id.tv_lj);
        // Down and up share one down time so they form a single gesture; the hold lasts until at
        // least two roses have gone (5 to 3).
        long down = SystemClock.uptimeMillis();
        combo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitUntil(20, () -> server.users.get("10002").getJSONObject("repository").getIntValue("rose") <= 3);
        combo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The room's gift panel, open on the wallet's 1200, with the rose picked; its sheet. */
    private View panelWithTheRosePicked(JKCPlayActivity1 room) throws Exception {
        click(room, R.id.iv_gift);
        // The panel is found by its tag "gift", and its dialog's decor view holds the sheet's
        // views.
        DialogFragment panel = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("gift");
        View sheet = panel.getDialog().getWindow().getDecorView();
        // Waiting for the wallet's 1200 makes sure the panel has loaded its data before a gift is
        // picked.
        waitUntil(() -> text(sheet, R.id.igift_money).trim().equals("1200"));
        GridView grid = page(sheet, 6);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return sheet;
    }
}
