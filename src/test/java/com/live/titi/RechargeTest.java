/*
 * Drives the recharge screens under Robolectric for signed-in users and checks them against the
 * test server's order map. It covers the balance centre, the three-option list, each pay button of
 * the pay dialog, the Alipay and WeChat results, and the paged recharge record. The private
 * helpers chain in one order: options() opens the list and waits for its rows, payDialog taps the
 * first row and returns the dialog it raised, close dismisses it, and nextScreen takes the next
 * started intent. The order ids asserted, such as O1 and O2, depend on the order of the taps
 * before them.
 */
package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.setting.Settings;
import com.live.titi.ui.mine.activity.FbPayActivity;
import com.live.titi.ui.mine.activity.MxPayActivity;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.ui.mine.activity.RechargeActivity2;
import com.live.titi.ui.mine.activity.RechargeRecordActivity;
import com.live.titi.ui.mine.bean.MxRechargeReturnModel;
import com.live.titi.widget.dialog.PayDialog;
import com.live.titi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The recharge jobs against the stand-in server.
 */
public class RechargeTest extends WithStandIn {

    /**
     * Polls until the latest toast has exactly this text; if a toast with the same text is already
     * the latest, the wait passes at once.
     */
    private static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The options screen, with its three options shown. */
    private RecyclerView options() throws InterruptedException {
        RecyclerView options = open(RechargeActivity2.class, null).findViewById(R.id.rv_rechargelist);
        // The first row is checked below, so waiting for all three rows keeps those asserts from
        // racing the load.
        waitUntil(() -> options.getChildCount() == 3);
        assertEquals("60经验 (赠送60星星)", text(options.getChildAt(0), R.id.tv_content));
        assertEquals("￥6.0", text(options.getChildAt(0), R.id.tv_price));
        return options;
    }

    /** Taps the first option: its PayDialog. */
    private static Dialog payDialog(RecyclerView options) {
        tap(options.getChildAt(0));
        // getLatestDialog returns the last dialog created, so this relies on each tap raising a
        // new dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** The user closes the dialog; it slides away. */
    private static void close(Dialog dialog) {
        dialog.dismiss();
        // Advances the main looper clock by one second so the dismissal's delayed work finishes
        // before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private Intent nextScreen(Class<?> cls) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one launch
        // and calls must follow the launches in order; the one-slot array lets the lambda keep the
        // intent it polled.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void rechargeCentre() throws Exception {
        signIn("10002");
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_getLocalUserDetail);
        // The balance is loaded before the centre opens, so the screen shows 1200 rather than an
        // earlier value.
        waitUntil(() -> app.getMoney() == 1200);
        Activity centre = open(RechargeActivity.class, null);
        assertEquals("1200", text(centre, R.id.tv_money));
        assertEquals("800", text(centre, R.id.tv_experience));
        click(centre, R.id.tv_recharge_web);
        Intent web = nextScreen(FbPayActivity.class);
        // The web recharge link ends with the signed-in user's id as its target.
        assertTrue(web.getStringExtra("info").endsWith("recharge?target=10002"));
        WebView page = open(FbPayActivity.class, web).findViewById(R.id.webView);
        // The web screen loads exactly the link it was started with.
        assertEquals(web.getStringExtra("info"), shadowOf(page).getLastLoadedUrl());
        click(centre, R.id.toolbar_right_title);
        next(RechargeRecordActivity.class);
    }

    @Test
    public void rechargeOptionsMakeOrders() throws Exception {
        signIn("10002");
        RecyclerView options = options();
        Dialog wechat = payDialog(options);
        tap(wechat.findViewById(R.id.iv_wx));
        // The WeChat button makes the first order, O1, whose method is wechat.
        waitUntil(() -> server.orders.size() == 1);
        assertEquals("wechat", server.orders.get("O1").getString("method"));
        close(wechat);
        tap(payDialog(options).findViewById(R.id.iv_zfb1));
        // The second button makes O2 and sends its cashier link to the web screen.
        assertTrue(nextScreen(FbPayActivity.class).getStringExtra("info").endsWith("/cashier?order=O2"));
        tap(payDialog(options).findViewById(R.id.iv_zfb_mx));
        MxRechargeReturnModel alipayWap = nextScreen(MxPayActivity.class).getParcelableExtra("info");
        assertEquals("jupiter2", server.orders.get(alipayWap.getOrder()).getString("method"));
        // the WeChat cashier: a new order, cached; while it stays unpaid the same one opens again
        tap(payDialog(options).findViewById(R.id.iv_vx_mx));
        Intent cashier = nextScreen(MxPayActivity.class);
        String order = ((MxRechargeReturnModel) cashier.getParcelableExtra("info")).getOrder();
        WebView page = open(MxPayActivity.class, cashier).findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/cashier?order=" + order));
        tap(payDialog(options).findViewById(R.id.iv_vx_mx));
        assertEquals(order, ((MxRechargeReturnModel) nextScreen(MxPayActivity.class).getParcelableExtra("info")).getOrder());
        // O1, O2, the jupiter2 order and the cashier order make four; the second cashier tap
        // reused its order and added none.
        assertEquals(4, server.orders.size());
        assertFalse(server.orders.get(order).getBooleanValue("paid"));
        server.pay(order);
        // Once paid, the cached order is not reused, so this tap makes a fifth.
        tap(payDialog(options).findViewById(R.id.iv_vx_mx));
        nextScreen(MxPayActivity.class);
        assertEquals(5, server.orders.size());
    }

    @Test
    public void alipayResult() throws Exception {
        signIn("10002");
        Dialog unpaid = payDialog(options());
        tap(unpaid.findViewById(R.id.iv_zfb));
        // Before any answerNext call, the Alipay tap ends in the failure toast and O1 stays
        // unpaid.
        waitForToast("支付失败");
        assertFalse(server.orders.get("O1").getBooleanValue("paid"));
        close(unpaid);
        // The flag is cleared so the assert below shows that the successful payment set it.
        Settings.RECHARGED.putValue(app, false);
        PayDialog dialog = new PayDialog(open(RechargeActivity.class, null), 60, 6.0, "1");
        dialog.show();
        // The answer queued here leads to the success toast below.
        PayTask.answerNext("9000");
        tap(dialog.findViewById(R.id.iv_zfb));
        waitForToast("支付成功");
        assertTrue(Settings.RECHARGED.getValue(app));
        // One second on the main looper lets the dialog close after the success.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wechatPayResult() throws Exception {
        signIn("10002");
        Settings.RECHARGED.putValue(app, false);
        Dialog dialog = payDialog(options());
        PayResp resp = new PayResp();
        // In the WeChat SDK, -2 is the user-cancel code: it gives the cancel toast and leaves the
        // flag false.
        resp.errCode = -2;
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, null);
        entry.onResp(resp);
        assertEquals("充值取消", ShadowToast.getTextOfLatestToast());
        assertFalse(Settings.RECHARGED.getValue(app));
        // The same entry screen takes a second response; code 0 is success and sets the flag.
        resp.errCode = 0;
        entry.onResp(resp);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Settings.RECHARGED.getValue(app));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The pay dialog opened before the responses closes a second after the success.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rechargeRecordPages() throws Exception {
        signIn("10003");
        // Listens before the screen opens so its first answers are caught.
        listen(TvEventCode.Http_GetRechargeRecord);
        RecyclerView empty = open(RechargeRecordActivity.class, null).findViewById(R.id.recyclerView);
        // User 10003 has no records, so the list holds one hint row.
        waitUntil(() -> empty.getChildCount() == 1 && "这里什么都没有哦".equals(text(empty.getChildAt(0), R.id.tv_hint)));
        // every open record screen takes every answer: the empty ones (create, resume) are in first
        await(TvEventCode.Http_GetRechargeRecord);
        await(TvEventCode.Http_GetRechargeRecord);
        // The earlier answers are drained before switching user, so they can't reach the new
        // screen.
        signIn("10002");
        JSONObject option = new JSONObject().fluentPut("exp", 60).fluentPut("amount", 60);
        // 25 paid orders fill one 20-row page and leave 5 for the next.
        for (int i = 0; i < 25; i++) {
            server.pay(server.order(server.users.get("10002"), "recharge", "wechat", 600).fluentPut("option", option).getString("id"));
        }
        Activity record = open(RechargeRecordActivity.class, null);
        RecyclerView list = record.findViewById(R.id.recyclerView);
        // both of its first pages are in before the pull, or the later one would undo the next page
        await(TvEventCode.Http_GetRechargeRecord);
        await(TvEventCode.Http_GetRechargeRecord);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // The text comes from the option's exp of 60 put on each order.
        assertEquals("60经验", text(list.getChildAt(0), R.id.tv_exp));
        list.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        // A negative pull at the list's end asks for the next page: 20 + 5 = 25.
        pull(record.findViewById(R.id.layout_refresh), -400);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        ShadowLooper.idleMainLooper();
        pull(record.findViewById(R.id.layout_refresh), -400);
        // A third page has nothing, since all 25 are shown.
        waitForToast("没有更多数据了");
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // A positive pull from the top refreshes and keeps only the first 20.
        pull(record.findViewById(R.id.layout_refresh), 400);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // back on the screen after a further page, it starts again from the first page
        list.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        pull(record.findViewById(R.id.layout_refresh), -400);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        // Pause and resume reload page one, dropping the 5 rows from the second page.
        controller(record).pause().resume();
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
    }
}
