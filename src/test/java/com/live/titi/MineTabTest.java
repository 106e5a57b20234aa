package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.activity.RwActivity;
import com.live.titi.ui.main.activity.SimpleShareActivity;
import com.live.titi.ui.main.fragment.MineFragment;
import com.live.titi.ui.mine.activity.FansActivity;
import com.live.titi.ui.mine.activity.FollowListActivity;
import com.live.titi.ui.mine.activity.MyIncomeActvity;
import com.live.titi.ui.mine.activity.MyInfoActivty;
import com.live.titi.ui.mine.activity.MyLevelActivity;
import com.live.titi.ui.mine.activity.PrivateMsgActivity;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.ui.mine.activity.SettingActivity;
import com.live.titi.ui.mine.activity.ShareActivity;
import com.live.titi.ui.store.activity.StoreActivity;
import com.live.titi.widget.dialog.CjDialog;
import com.live.titi.widget.dialog.QianDaoDialog;
import com.live.titi.widget.dialog.SignRewardDialog;
import com.live.titi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab and the daily rewards, from the main screen as the splash opens it for
 * a signed-in user (阿杰, 10002), against the stand-in: the tab and its buttons, the daily
 * sign-in, the lucky draw, the daily tasks page and sharing the app for a reward.
 */
public class MineTabTest extends WithStandIn {

    /**
     * Set by main(), so mine() reuses the screen already opened and opens one only when there is
     * none.
     */
    private MainActivity main;

    /** The main screen of 阿杰 (10002), on the home tab. */
    private MainActivity main() {
        signIn("10002");
        return main = open(MainActivity.class, null);
    }

    /** Taps the Mine tab and gives its view once the profile is on it. */
    private View mine() throws InterruptedException {
        click(main == null ? main() : main, R.id.tv_mine);
        View mine = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        // The nickname shows once the profile answer is in, so the numbers read after it come from
        // that answer.
        waitUntil(() -> text(mine, R.id.mine_nickname).equals("阿杰"));
        return mine;
    }

    /** The dialog that opened last, once it is of the type and not the one before. */
    private static Dialog opened(Runnable action, Class<? extends Dialog> type) throws InterruptedException {
        // Taken before the action, so an earlier dialog of the same type is not mistaken for the
        // new one.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    /** The sign-in dialog, as the Mine tab's sign-in button opens it. */
    private static Dialog signInDialog(View mine) throws InterruptedException {
        return opened(() -> tap(mine.findViewById(R.id.tv_sign)), QianDaoDialog.class);
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The Mine tab: my profile and numbers, again when the tab comes back; my ID copied; the dot
     * of a private message come by push; each button opens its screen.
     */
    @Test
    public void mineTab() throws Exception {
        // 10002 follows two users and is followed by one: 2 follows, 1 fan.
        server.follows.put("10002", new LinkedHashSet<>(Arrays.asList("10001", "10003")));
        server.follows.put("10001", new LinkedHashSet<>(Arrays.asList("10002")));
        // Listening before the tab opens, so none of its three answers is missed.
        listen(TvEventCode.Http_getLocalUserDetail);
        View mine = mine();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MineFragment);
        assertEquals("10002", text(mine, R.id.mine_id));
        assertEquals("这家伙很懒,什么都没留下", text(mine, R.id.mine_des));
        assertEquals("2", text(mine, R.id.tv_focus_num));
        assertEquals("1", text(mine, R.id.tv_funs_num));
        assertEquals("5", text(mine, R.id.tv_level));
        assertEquals("300", text(mine, R.id.tv_charm));
        assertEquals("1200", text(mine, R.id.tv_money));
        assertTrue(main.findViewById(R.id.tv_mine).isSelected());

        // the main screen's and the tab's own asks (created, resumed) answered before the wallet changes
        for (int i = 0; i < 3; i++) {
            await(TvEventCode.Http_getLocalUserDetail);
        }
        // Changed only on the server. The tab shows 1500 only if it asks again when it comes back.
        server.users.get("10002").put("money", "1500");
        click(main, R.id.tv_home);
        assertFalse(mine.isShown());
        click(main, R.id.tv_mine);
        waitUntil(() -> text(mine, R.id.tv_money).equals("1500"));

        tap(mine.findViewById(R.id.tv_copy));
        assertEquals("10002", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());

        assertEquals(View.GONE, mine.findViewById(R.id.redPoint).getVisibility());
        // The dot stays hidden until the push is delivered to 10002.
        as("10003", "/send_private_msg", new JSONObject().fluentPut("target", "10002").fluentPut("content", "在吗"));
        deliverPushes("10002");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.redPoint).getVisibility());

        Object[][] buttons = {{R.id.iv_setting, SettingActivity.class}, {R.id.iv_edit, MyInfoActivty.class},
                {R.id.ll_fans, FansActivity.class}, {R.id.ll_follow, FollowListActivity.class},
                {R.id.tv_charm, MyIncomeActvity.class}, {R.id.tv_money, RechargeActivity.class},
                {R.id.tv_level, MyLevelActivity.class}, {R.id.tv_share, ShareActivity.class},
                {R.id.tv_msg, PrivateMsgActivity.class}, {R.id.tv_store, StoreActivity.class}};
        // getNextStartedActivity takes the started screens in order. A tap that starts nothing
        // gives null and fails on getComponent.
        for (Object[] button : buttons) {
            tap(mine.findViewById((int) button[0]));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }
    }

    /**
     * The daily sign-in from the Mine tab: the week's rewards, no day signed yet; signing in shows
     * the first day's reward, which closes itself, and the stand-in credits it.
     */
    @Test
    public void dailySignIn() throws Exception {
        Dialog week = signInDialog(mine());
        // Day 1 pays 10, day 3 adds one lottery ticket, and a gray mark means the day is not
        // signed.
        assertEquals(" ×10", text(week, R.id.tv_sign_reward1));
        assertEquals(View.GONE, week.findViewById(R.id.tv_sign_reward6).getVisibility());
        assertEquals("抽奖机会 ×1", text(week, R.id.tv_sign_cjjh3));
        assertEquals(View.INVISIBLE, week.findViewById(R.id.tv_sign_cjjh1).getVisibility());
        assertEquals(R.mipmap.sign_gray, image(week.findViewById(R.id.iv_sign_prog1)));

        Dialog reward = opened(() -> tap(week.findViewById(R.id.tv_reward)), SignRewardDialog.class);
        assertFalse(week.isShowing());
        assertEquals("× 10", text(reward, R.id.tv_reward));
        assertEquals(View.GONE, reward.findViewById(R.id.tv_cjjh).getVisibility());
        // 1200 + 10 = 1210.
        assertEquals("1210", server.users.get("10002").getString("money"));
        assertEquals(1, server.users.get("10002").getIntValue("sign_days"));
        // The reward dialog closes by itself within 2 seconds.
        idle(2000);
        assertFalse(reward.isShowing());
    }

    /**
     * Six days signed in a row up to yesterday: the seventh day's reward, its lottery tickets on
     * the home's badge too; then the whole week marked, its last day with its own mark, and
     * signing again the same day only says so.
     */
    @Test
    public void theSeventhDayThenSignedAlready() throws Exception {
        // Signed yesterday with a 6-day streak, so today is day 7 and the streak is not reset.
        server.users.get("10002").fluentPut("signed_on", LocalDate.now().minusDays(1).toString()).put("sign_days", 6);
        View mine = mine();
        Dialog week = signInDialog(mine);
        assertEquals(R.mipmap.sign_pink, image(week.findViewById(R.id.iv_sign_prog6)));
        assertEquals(R.mipmap.sign_gray, image(week.findViewById(R.id.iv_sign_prog7)));
        Dialog reward = opened(() -> tap(week.findViewById(R.id.tv_reward)), SignRewardDialog.class);
        assertEquals("× 100", text(reward, R.id.tv_reward));
        assertEquals("抽奖机会 ×2", text(reward, R.id.tv_cjjh));
        waitUntil(() -> text(main, R.id.redPoint_cj).equals("2"));

        // Reopened after signing: all seven days are marked, and day 7 has its own mark.
        Dialog again = signInDialog(mine);
        assertEquals(R.mipmap.sign_pink, image(again.findViewById(R.id.iv_sign_prog1)));
        assertEquals(R.mipmap.sign_pink_point, image(again.findViewById(R.id.iv_sign_prog7)));
        tap(again.findViewById(R.id.tv_reward));
        assertEquals("今日奖励已领取，明天再来吧！", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
        // Still 1200 + 100: the second tap on the same day credits nothing and leaves the dialog
        // open.
        assertEquals("1300", server.users.get("10002").getString("money"));
        assertEquals(7, server.users.get("10002").getIntValue("sign_days"));
    }

    /**
     * The lucky draw from the home tab: the awards on the ring, my tickets, the last winners on
     * the ticker; a draw spins to the prize the stand-in gave, which shows and then fades, and
     * the tickets left show on the dialog and the home's badge.
     */
    @Test
    public void luckyDraw() throws Exception {
        // Two tickets, plus one past draw by 10003 for the ticker.
        server.users.get("10002").put("lottery_tickets", 2);
        server.draws.add(new JSONObject().fluentPut("user", "10003").fluentPut("award", "a1").fluentPut("reward", 10));
        // Listening before the dialog opens, so no wallet or draw answer is missed.
        listen(TvEventCode.Http_getWallet, TvEventCode.Http_AskForCj);
        Dialog draw = opened(() -> click(main(), R.id.btn_cj), CjDialog.class);
        // the hot list and the dialog each asked the wallet: both answers (2 tickets) are in before the draw
        await(TvEventCode.Http_getWallet);
        await(TvEventCode.Http_getWallet);
        waitUntil(() -> text(draw, R.id.tv_content6).equals("5000") && text(draw, R.id.tv_hint).equals("剩余抽奖:  2次"));
        assertEquals("10", text(draw, R.id.tv_content1));
        assertEquals(GIftImageUtils.getGiftImg("rose"), image(draw.findViewById(R.id.iv_cj1)));
        RecyclerView ticker = draw.findViewById(R.id.rv_gg);
        waitUntil(() -> ticker.getChildCount() > 0);
        assertEquals("星星: 抽中了10星星", ((TextView) ticker.getChildAt(0)).getText().toString());

        tap(draw.findViewById(R.id.btn_cj));
        await(TvEventCode.Http_AskForCj);
        View prize = draw.findViewById(R.id.btn_reward);
        // Polls for at most 200 × 100 ms, which is 20 s, while the ring spins.
        for (int i = 0; i < 200 && prize.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        assertEquals("星星\n×500", ((TextView) prize).getText().toString());
        assertEquals(View.VISIBLE, draw.findViewById(R.id.iv_bg2).getVisibility());
        assertEquals("剩余抽奖:  1次", text(draw, R.id.tv_hint));
        assertEquals("1", text(main, R.id.redPoint_cj));
        // 1200 + the 500 prize = 1700, with 2 - 1 = 1 ticket left.
        assertEquals("1700", server.users.get("10002").getString("money"));
        assertEquals(1, server.users.get("10002").getIntValue("lottery_tickets"));
        // The prize fades within 3 s, and the draw button comes back.
        idle(3000);
        assertEquals(View.GONE, prize.getVisibility());
        assertEquals(View.VISIBLE, draw.findViewById(R.id.btn_cj).getVisibility());
    }

    /** No tickets: the draw button sends me to the daily tasks, and nothing is drawn. */
    @Test
    public void noTicketsLeadToTheTasks() throws Exception {
        Dialog draw = opened(() -> click(main(), R.id.btn_cj), CjDialog.class);
        // Waits for the awards to load, so the tap is judged against the answered wallet (no
        // tickets).
        waitUntil(() -> text(draw, R.id.tv_content1).equals("10"));
        tap(draw.findViewById(R.id.btn_cj));
        assertEquals("完成相关任务可以获得更多抽奖机会哟", ShadowToast.getTextOfLatestToast());
        next(RwActivity.class);
        assertFalse(draw.isShowing());
        // No draw is recorded on the server.
        assertTrue(server.draws.isEmpty());
    }

    /**
     * The daily tasks page from the home tab: the share task's "do it" opens the share screen;
     * once I shared, the page opened again offers its reward: claimed, the stand-in credits it
     * once, the row shows it claimed and the home's badge the ticket.
     */
    @Test
    public void dailyTasksPage() throws Exception {
        listen(TvEventCode.Http_DailyTask);
        click(main(), R.id.btn_rw);
        RecyclerView list = next(RwActivity.class).findViewById(R.id.recyclerView);
        // the hot list asked the tasks too: both answers (the share not done) are in before the share
        await(TvEventCode.Http_DailyTask);
        await(TvEventCode.Http_DailyTask);
        // Four tasks; the share task is the third row.
        waitUntil(() -> list.getChildCount() == 4);
        assertEquals("分享1次", text(list.getChildAt(2), R.id.tv_task_title));
        tap(list.getChildAt(2).findViewById(R.id.tv_qwc));
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The share is recorded for 10002 directly on the server. The page only learns of it when
        // it is opened again.
        as("10002", "/share_app", new JSONObject().fluentPut("platform", "wx").fluentPut("extra", ""));
        click(main, R.id.btn_rw);
        RecyclerView again = next(RwActivity.class).findViewById(R.id.recyclerView);
        waitUntil(() -> again.getChildCount() == 4);
        View share = again.getChildAt(2);
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_staus).getVisibility());
        tap(share.findViewById(R.id.tv_staus));
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, again.getChildAt(2).findViewById(R.id.iv_ylq).getVisibility());
        // 1200 + 20 = 1220, plus one ticket, credited once.
        assertEquals("1220", server.users.get("10002").getString("money"));
        assertEquals(1, server.users.get("10002").getIntValue("lottery_tickets"));
        waitUntil(() -> text(main, R.id.redPoint_cj).equals("1"));
    }

    /**
     * Sharing the app for a reward (SimpleShareActivity, which the lucky draw opens in its share
     * mode): my card with its QR code goes to WeChat moments by itself; WeChat's answer closes the
     * page, and a share done counts for the share task, a cancelled one not.
     */
    @Test
    public void shareForAReward() throws Exception {
        mine();
        List<BaseReq> sent = new ArrayList<>();
        // The original is kept so every call except sendReq still reaches it. sendReq only records
        // the request and returns true.
        IWXAPI wechat = Application.iwxapi;
        Application.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add((BaseReq) args[0]) : method.invoke(wechat, args));
        listen(TvEventCode.Http_shareApp);
        // -2 is the WeChat SDK's user-cancel code, 0 its success code. The cancelled round comes
        // first, so only the later one may be reported.
        for (int errCode : new int[]{-2, 0}) {
            SimpleShareActivity share = open(SimpleShareActivity.class, new Intent(app, SimpleShareActivity.class));
            assertEquals("阿杰", text(share, R.id.tv_username));
            assertEquals("10002", text(share, R.id.tv_id));
            assertTrue(((ImageView) share.findViewById(R.id.iv_QRcode)).getDrawable() != null);
            assertEquals(View.GONE, share.findViewById(R.id.ll_share).getVisibility());
            // The page sends to WeChat by itself, with no tap.
            idle(300);
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertTrue(req.message.mediaObject instanceof WXImageObject);
            SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
            answer.errCode = errCode;
            // The transaction is copied so the answer matches the request just sent.
            answer.transaction = req.transaction;
            open(WXEntryActivity.class, null).onResp(answer);
            assertTrue(share.isFinishing());
        }
        await(TvEventCode.Http_shareApp);
        // One report only: the cancelled share counted for nothing.
        assertEquals(1, server.shares.size());
        assertEquals("wx", server.shares.get(0).getString("platform"));
        assertEquals(1, server.done(server.users.get("10002"), "share"));
    }
}
