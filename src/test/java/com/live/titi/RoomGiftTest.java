package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.titi.bean.req.GiftReq;
import com.live.titi.bean.req.GuardReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.bean.req.LeaveRoomReq;
import com.live.titi.bean.resp.GiftResp;
import com.live.titi.global.VoicePlayUtils;
import com.live.titi.ui.live.activity.GuardActivity;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.ui.live.adapter.RankViewPagerAdapter;
import com.live.titi.widget.CustomGiftView;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Gifts, guards, ranks and daily tasks in a live room, from the room against the stand-in server.
 */
public class RoomGiftTest extends WithStandIn {

    /** Taps a gift cell, as a finger would. */
    private static void tap(GridView grid, int position) {
        // Moves the main looper's clock 50 ms first, so taps in a row land apart in time, as a
        // finger's do, rather than at one instant.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Runs what the click posted, so the cell shows its new state before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the give button; the panel drops a tap within 900 ms (of the wall clock) of the last. */
    private static void give(PlayActivity room) throws InterruptedException {
        // This is a real sleep, not an idle of the looper. The panel's 900 ms gate reads the wall
        // clock, which idling does not move, so a second give within 900 ms would be dropped.
        Thread.sleep(900);
        click(room, R.id.btn_give);
    }

    /** Waits for the stand-in's answer to a gift and lets the balance count up to it. */
    private GiftResp answered() throws InterruptedException {
        GiftResp resp = await(TvEventCode.Resp_Gift);
        // One second of looper time lets the shown balance finish counting to its new value.
        // Asserting sooner can see a number in between.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return resp;
    }

    /** Gives the gift chosen: once the stand-in answers, the panel and my wallet there hold money. */
    private GiftResp gives(PlayActivity room, String money) throws InterruptedException {
        give(room);
        GiftResp resp = answered();
        assertEquals(money, text(room, R.id.igift_money));
        assertEquals(money, server.users.get("10002").getString("money"));
        return resp;
    }

    private JSONObject lastPurchase() {
        return server.purchases.get(server.purchases.size() - 1);
    }

    private static String title(Dialog dialog) {
        // Only an android.app.AlertDialog works here; any other dialog fails the cast.
        return shadowOf((AlertDialog) dialog).getTitle().toString();
    }

    /** Another member in the room of ownerId, on a socket of its own. */
    private WebSocket member(String userId, String ownerId) {
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url(server.uri()).build(), new WebSocketListener() {
        });
        // The auth goes before the join on the same socket, and OkHttp sends in the order queued.
        // The token is issued for 60000 ms, which covers one test.
        other.send("{\"opcode\":10006,\"body\":{\"token\":\"" + server.issueToken(userId, 60000)[0] + "\"}}");
        other.send(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(ownerId))));
        return other;
    }

    private static String gift(String id, int count) {
        return JSON.toJSONString(new GiftReq(new GiftReq.BodyBean(id, count)));
    }

    private static String guard(String opt) {
        return JSON.toJSONString(new GuardReq(new GuardReq.BodyBean(opt)));
    }

    /** The room's sound pool ("pool") or the samples it loaded, by sound ("voiceList"). */
    private static Object sounds(String field) throws Exception {
        Field sounds = VoicePlayUtils.class.getDeclaredField(field);
        sounds.setAccessible(true);
        // The field is static, hence get(null). A renamed field throws NoSuchFieldException here.
        return sounds.get(null);
    }

    /** Whether the room's sound pool played the sound once the device has loaded it. */
    private static boolean played(int sound) throws Exception {
        SoundPool pool = (SoundPool) sounds("pool");
        // Reports the sample as loaded first, so a play the room holds until its load completes
        // can happen before the check.
        shadowOf(pool).notifyResourceLoaded(sound, true);
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    /** The children of a list, as shown. */
    private static List<View> rows(ViewGroup list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts of the views of this id in these views, in order. */
    private static List<String> texts(List<View> views, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            // Views that lack the id are skipped rather than failing the text read.
            if (view.findViewById(id) != null) {
                texts.add(text(view, id));
            }
        }
        return texts;
    }

    /** The last of the overlays shown that holds a view of this id, or null. */
    private static View overlay(List<View> shown, int id) {
        // Searches from the end so the newest matching overlay wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The name of the image the view shows ("" for none). */
    private static String frame(ImageView view) {
        return view == null || view.getDrawable() == null ? ""
                : view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** A gift the stand-in recorded before the test, from source to the anchor 10001, at date. */
    private void given(String source, long value, long date) {
        // The count is value / 2000: 2000 gives 1, 4000 gives 2.
        server.purchases.add(new JSONObject().fluentPut("kind", "gift").fluentPut("source", source).fluentPut("target", "10001")
                .fluentPut("value", value).fluentPut("date", date).fluentPut("gift", "3").fluentPut("count", value / 2000));
    }

    /** The rows of the rank page the tab opens. */
    private static RecyclerView rankPage(DialogFragment ranks, int tab) {
        // The tab strip's first child holds one view per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ranks.getView().findViewById(R.id.tabs)).getChildAt(0);
        tap(tabs.getChildAt(tab));
        ViewPager pages = ranks.getView().findViewById(R.id.vp_content);
        // The page fragment's view must already exist; the pager creates it once its tab is shown.
        return ((RankViewPagerAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void sendAGift() throws Exception {
        signIn("10002");
        PlayActivity room = enterRoom("10001");
        List<View> overlays = banners(room);
        listen(TvEventCode.Resp_Gift);
        click(room, R.id.iv_gift);
        GridView gifts = page(room.getWindow().getDecorView(), 6);
        // The panel shows the balance with two trailing spaces. The wait also holds until the rose
        // count from my repository is shown.
        waitUntil(() -> "5".equals(text(gifts.getChildAt(0), R.id.tv_remain_count)) && "1200  ".equals(text(room, R.id.igift_money)));
        // a rose from my repository: the wallet stays
        tap(gifts, 0);
        gives(room, "1200");
        waitUntil(() -> "4".equals(text(gifts.getChildAt(0), R.id.tv_remain_count)));
        assertEquals(4, server.users.get("10002").getJSONObject("repository").getIntValue("rose"));
        // ten lollipops: tapping the chosen gift again steps its count
        tap(gifts, 4);
        tap(gifts, 4);
        assertEquals("10", text(gifts.getChildAt(4), R.id.iv_git_char));
        // A lollipop costs 1, so ten take 1200 to 1190.
        gives(room, "1190");
        assertEquals(10, lastPurchase().getIntValue("count"));
        // another gift and back: the count starts over, and the count shown is the one sent
        tap(gifts, 0);
        tap(gifts, 4);
        assertEquals("1", text(gifts.getChildAt(4), R.id.iv_git_char));
        // One more lollipop takes 1190 to 1189.
        gives(room, "1189");
        assertEquals(1, lastPurchase().getIntValue("count"));
        // a rocket costs more than I have: the recharge prompt, nothing sent
        tap(gifts, 2);
        give(room);
        assertEquals("余额不足", title(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        // The three are the rose, the ten lollipops and the single lollipop.
        assertEquals(3, server.purchases.size());
        // a lucky clover: the stand-in's first draw doubles it, and the prize shows in the room
        click(room, R.id.rb_xylw);
        tap(page(room.getWindow().getDecorView(), 1), 0);
        // The clover costs 10 and the draw of 2 pays 20: 1189 - 10 + 20 = 1199.
        assertEquals(2, gives(room, "1199").getBody().getLottery().getMulti());
        assertEquals(Arrays.asList("×20"), texts(overlays, R.id.tv_reward));
        assertEquals("4", lastPurchase().getString("gift"));
    }

    @Test
    public void giftsArrive() throws Exception {
        // as in a new process, no samples are known from earlier tests' rooms (a device's new pool
        // refuses a released pool's sample, so the room loads it again; Robolectric's plays any)
        Map<?, ?> loaded = (Map<?, ?>) sounds("voiceList");
        // The map may be null, and then there is nothing to clear.
        if (loaded != null) {
            loaded.clear();
        }
        signIn("10003");
        PlayActivity room = enterRoom("10001");
        WebSocket other = member("10002", "10001");
        other.send(gift("6", 1));
        other.send(gift("6", 10));
        CustomGiftView rows = room.findViewById(R.id.llgiftcontent);
        // Two gives of the same gift by the same sender fold into one row: 1 + 10 = ×11.
        waitUntil(() -> rows.getChildCount() == 1 && "×11".equals(text(rows.getChildAt(0), R.id.tv_gift_amount)));
        assertEquals("阿杰", text(rows.getChildAt(0), R.id.tv_user_name));
        assertEquals("送出 棒棒糖", text(rows.getChildAt(0), R.id.tv_gift_name));
        // a car: a row of its own on top, and its frames and sound over the room
        other.send(gift("2", 1));
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("送出 跑车", text(rows.getChildAt(0), R.id.tv_gift_name));
        ImageView big = room.findViewById(R.id.gift_amin);
        waitUntil(() -> frame(big).startsWith("car_"));
        assertTrue(played(R.raw.car));
        // 41 × 70 = 2870 ms of looper time, after which the big animation must have cleared its
        // image.
        ShadowLooper.idleMainLooper(41 * 70, TimeUnit.MILLISECONDS);
        assertEquals("", frame(big));
        // 1200 - 11 lollipops at 1 - one car at 500 = 689.
        assertEquals("689", server.users.get("10002").getString("money"));
        // 1000 is the normal-closure code.
        other.close(1000, null);
    }

    @Test
    public void becomeAGuard() throws Exception {
        signIn("10002");
        PlayActivity room = enterRoom("10001");
        List<View> overlays = banners(room);
        click(room, R.id.layout_details);
        Dialog card = ShadowDialog.getLatestDialog();
        waitUntil(() -> "小鹿主播".equals(text(card.getWindow().getDecorView(), R.id.tv_username)));
        assertEquals("守护", text(card.getWindow().getDecorView(), R.id.tv_guard));
        tap(card.findViewById(R.id.tv_guard));
        GuardActivity guard = next(GuardActivity.class);
        RadioGroup opts = guard.findViewById(R.id.rg_opts);
        waitUntil(() -> opts.getChildCount() == 2 && "1200".equals(text(guard, R.id.tv_money)));
        assertEquals("30天守护    1000星星", ((TextView) opts.getChildAt(1)).getText().toString());
        tap(opts.getChildAt(1));
        click(guard, R.id.btn_buy);
        waitUntil(() -> "开通成功，守护 +30天".equals(text(guard, R.id.tv_result)));
        // 1200 - 1000 for the month's guard leaves 200.
        assertEquals("200", text(guard, R.id.tv_money));
        assertEquals("200", server.users.get("10002").getString("money"));
        // The check asks for at least 29 days ahead, so time spent during the test cannot fail a
        // 30-day guard.
        assertTrue(server.guards.get("10001").get("10002") > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(29));
        // the room: the guard's frames, and its line in the chat
        waitUntil(() -> overlay(overlays, R.id.iv_shcg) != null);
        assertTrue(frame(overlay(overlays, R.id.iv_shcg).findViewById(R.id.iv_shcg)).startsWith("shcg_"));
        RecyclerView chat = room.findViewById(R.id.list_message);
        waitUntil(() -> chat.getChildCount() > 0 && text(chat.getChildAt(chat.getChildCount() - 1), R.id.item_chat_msg).equals("阿杰 守护了主播"));
        // seven more days cost 300, more than the 200 left: the recharge prompt, nothing sent
        tap(opts.getChildAt(0));
        click(guard, R.id.btn_buy);
        assertEquals("余额不足", title(ShadowDialog.getLatestDialog()));
        // Only the month's guard was bought; the refused one left no purchase.
        assertEquals(1, server.purchases.size());
        // back in the room, the anchor's card knows I guard
        click(room, R.id.layout_details);
        Dialog again = ShadowDialog.getLatestDialog();
        waitUntil(() -> "已守护".equals(text(again.getWindow().getDecorView(), R.id.tv_guard)));
        // A guard's button is disabled, so the guard screen cannot be opened again from the card.
        assertTrue(!again.findViewById(R.id.tv_guard).isEnabled());
    }

    @Test
    public void roomRanks() throws Exception {
        signIn("10002");
        // This is Monday 00:00 of the current week in the device's zone. A purchase at this
        // instant counts for the week, and on a Monday for the day too.
        long week = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        given("10002", 2000, week);
        // A week earlier falls outside this week but still counts for all time: 2000 + 4000 =
        // 6000.
        given("10002", 4000, week - TimeUnit.DAYS.toMillis(7));
        PlayActivity room = enterRoom("10001");
        WebSocket other = member("10003", "10001");
        other.send(guard("1"));
        other.send(gift("6", 10));
        // The two seeded purchases plus this member's guard and gift make four.
        waitUntil(() -> server.purchases.size() == 4);
        click(room, R.id.layout_users_list);
        DialogFragment ranks = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("charm");
        // the day's: today's gifts (on a Monday, the week's first day, this week's too)
        RecyclerView daily = rankPage(ranks, 0);
        boolean monday = LocalDate.now().getDayOfWeek() == DayOfWeek.MONDAY;
        waitUntil(() -> texts(rows(daily), R.id.tv_num).equals(monday ? Arrays.asList("贡献了2000魅力值", "贡献了10魅力值")
                : Arrays.asList("贡献了10魅力值")));
        assertEquals("星星", texts(rows(daily), R.id.tv_username).get(monday ? 1 : 0));
        // the week's: since Monday
        RecyclerView weekly = rankPage(ranks, 1);
        waitUntil(() -> texts(rows(weekly), R.id.tv_num).equals(Arrays.asList("贡献了2000魅力值", "贡献了10魅力值")));
        assertEquals(Arrays.asList("阿杰", "星星"), texts(rows(weekly), R.id.tv_username));
        // all of them
        RecyclerView total = rankPage(ranks, 2);
        waitUntil(() -> texts(rows(total), R.id.tv_num).equals(Arrays.asList("贡献了6000魅力值", "贡献了10魅力值")));
        assertEquals(Arrays.asList("NO.1", "NO.2"), texts(rows(total), R.id.tv_rank));
        // the guards: what each spent on the anchor, guard and gifts
        RecyclerView guards = rankPage(ranks, 3);
        // Only 10003 is a guard. Its 310 is the guard plus 10 for the ten lollipops.
        waitUntil(() -> texts(rows(guards), R.id.tv_charmcount_one).equals(Arrays.asList("贡献310魅力值")));
        assertEquals("星星", text(guards.getChildAt(0), R.id.tv_name_one));
        // its button opens the guard screen
        tap(((View) guards.getParent()).findViewById(R.id.btn_guard));
        next(GuardActivity.class);
        other.close(1000, null);
    }

    @Test
    public void dailyTasks() throws Exception {
        signIn("10002");
        PlayActivity room = enterRoom("10001");
        waitUntil(() -> "/4".equals(text(room, R.id.tv_total)));
        assertEquals("0", text(room, R.id.tv_now));
        // I give a gift, as the panel does
        app.sendMsg(gift("6", 1), "10001");
        waitUntil(() -> server.done(server.users.get("10002"), "gift") == 1);
        click(room, R.id.tv_daily_task);
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("DailyTask");
        RecyclerView tasks = dialog.getView().findViewById(R.id.rv_task);
        waitUntil(() -> tasks.getChildCount() == 4);
        View first = tasks.getChildAt(0);
        assertEquals("送出1次礼物", text(first, R.id.tv_task_title));
        // The first task is done and its claim button shows. The second, at 1 of 3, has none.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_staus).getVisibility());
        assertEquals("1", text(tasks.getChildAt(1), R.id.tv_now));
        assertEquals("/3", text(tasks.getChildAt(1), R.id.tv_total));
        assertEquals(View.INVISIBLE, tasks.getChildAt(1).findViewById(R.id.tv_staus).getVisibility());
        // the room counts the done task, and its box shines while the reward waits
        AnimationDrawable box = (AnimationDrawable) ((ImageView) room.findViewById(R.id.iv_box)).getDrawable();
        waitUntil(box::isRunning);
        assertEquals("1", text(room, R.id.tv_now));
        // claim it: the stand-in credits it once, the row shows it claimed
        tap(first.findViewById(R.id.tv_staus));
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, tasks.getChildAt(0).findViewById(R.id.iv_ylq).getVisibility());
        assertEquals(View.INVISIBLE, tasks.getChildAt(0).findViewById(R.id.tv_staus).getVisibility());
        assertEquals(1, server.done(server.users.get("10002"), "task t1"));
        // 1200 - 1 for the lollipop + 10 for the task = 1209, paid once.
        assertEquals("1209", server.users.get("10002").getString("money"));
        assertEquals(1, server.users.get("10002").getIntValue("lottery_tickets"));
        // the room's next look, 10 s on: the box rests
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        waitUntil(() -> !box.isRunning());
    }

    @Test
    public void comboGiving() throws Exception {
        signIn("10002");
        PlayActivity room = enterRoom("10001");
        listen(TvEventCode.Resp_Gift);
        click(room, R.id.iv_gift);
        GridView gifts = page(room.getWindow().getDecorView(), 6);
        tap(gifts, 4);
        // 1200 - 1 = 1199, then 1198 after the repeat below.
        gives(room, "1199");
        // the same gift again while its row still shows: the give button turns into a countdown
        gives(room, "1198");
        waitUntil(() -> room.findViewById(R.id.fl_lj).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, room.findViewById(R.id.btn_give).getVisibility());
        assertTrue(text(room, R.id.tv_lj).startsWith("连击\n"));
        // tapping it gives once more
        Thread.sleep(900);
        click(room, R.id.tv_lj);
        answered();
        assertEquals(3, server.purchases.size());
        // 1200 - 3 lollipops at 1 = 1197.
        assertEquals("1197", server.users.get("10002").getString("money"));
        // when the countdown runs out, the give button is back
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, room.findViewById(R.id.fl_lj).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.btn_give).getVisibility());
    }

    @Test
    public void luckyWinsShowInTheRoom() throws Exception {
        signIn("10003");
        PlayActivity room = enterRoom("10001");
        List<View> overlays = banners(room);
        WebSocket other = member("10002", "10001");
        CustomGiftView rows = room.findViewById(R.id.llgiftcontent);
        // the stand-in's draws in turn: 2, 0, 0, 10, 0, 0, 500
        other.send(gift("4", 1));
        waitUntil(() -> rows.getChildCount() == 1 && "获得2倍幸运奖".equals(text(rows.getChildAt(0), R.id.tv_reward)));
        for (int i = 0; i < 6; i++) {
            other.send(gift("4", 1));
        }
        // All seven clovers share one row, and the reward text follows the latest draw.
        waitUntil(() -> "×7".equals(text(rows.getChildAt(0), R.id.tv_gift_amount)));
        assertEquals("获得500倍幸运奖", text(rows.getChildAt(0), R.id.tv_reward));
        // a win of 500 times and more is told to the whole room
        waitUntil(() -> texts(overlays, R.id.tv_money).equals(Arrays.asList("5000星星")));
        View banner = overlay(overlays, R.id.tv_money);
        assertEquals("阿杰", text(banner, R.id.tv_name));
        assertEquals("500倍奖励", text(banner, R.id.tv_reward));
        // 1200 - 7 × 10 + (2 + 10 + 500) × 10 = 1200 - 70 + 5120 = 6250.
        assertEquals("6250", server.users.get("10002").getString("money"));
        other.close(1000, null);
    }

    @Test
    public void refusedWhenMyStarsWentElsewhere() throws Exception {
        signIn("10002");
        PlayActivity room = enterRoom("10001");
        listen(TvEventCode.Resp_Gift);
        click(room, R.id.iv_gift);
        GridView gifts = page(room.getWindow().getDecorView(), 6);
        waitUntil(() -> "1200  ".equals(text(room, R.id.igift_money)));
        click(room, R.id.layout_details);
        Dialog card = ShadowDialog.getLatestDialog();
        waitUntil(() -> "守护".equals(text(card.getWindow().getDecorView(), R.id.tv_guard)));
        tap(card.findViewById(R.id.tv_guard));
        GuardActivity guard = next(GuardActivity.class);
        RadioGroup opts = guard.findViewById(R.id.rg_opts);
        waitUntil(() -> opts.getChildCount() == 2 && "1200".equals(text(guard, R.id.tv_money)));
        // meanwhile I give two cars, 1000 of my 1200 stars, on another device
        WebSocket elsewhere = member("10002", "10001");
        elsewhere.send(gift("2", 2));
        waitUntil(() -> "200".equals(server.users.get("10002").getString("money")));
        // a month's guard: the screen thinks I can, the stand-in says no, the screen says why
        tap(opts.getChildAt(1));
        click(guard, R.id.btn_buy);
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // There is no success line; the result stays blank.
        assertEquals("", text(guard, R.id.tv_result));
        assertTrue(server.guards.get("10001").isEmpty());
        // a car from the panel: the same
        ShadowToast.reset();
        tap(gifts, 1);
        give(room);
        assertEquals(11, answered().getBody().getResult());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The one purchase is the two cars given elsewhere. Neither refused attempt is recorded.
        assertEquals(1, server.purchases.size());
        assertEquals("200", server.users.get("10002").getString("money"));
        elsewhere.close(1000, null);
    }

    @Test
    public void guardsAreKnownWhenTheyComeBack() throws Exception {
        // I became the anchor's guard on an earlier visit
        WebSocket before = member("10002", "10001");
        before.send(guard("1"));
        waitUntil(() -> server.guards.get("10001").containsKey("10002"));
        // Closed before signing in, so the app's visit starts with the guard already on record.
        before.close(1000, null);
        signIn("10002");
        PlayActivity room = enterRoom("10001");
        List<View> overlays = banners(room);
        click(room, R.id.layout_details);
        Dialog card = ShadowDialog.getLatestDialog();
        waitUntil(() -> "已守护".equals(text(card.getWindow().getDecorView(), R.id.tv_guard)));
        assertTrue(!card.findViewById(R.id.tv_guard).isEnabled());
        card.dismiss();
        // another guard comes in: the room greets them
        WebSocket star = member("10003", "10001");
        star.send(guard("1"));
        // Leaving and joining again makes a fresh entry as a guard; this member's first join came
        // before it guarded.
        star.send(JSON.toJSONString(new LeaveRoomReq()));
        star.send(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean("10001"))));
        waitUntil(() -> texts(overlays, R.id.tv_content).contains("【守护】星星大驾光临"));
        star.close(1000, null);
    }
}

