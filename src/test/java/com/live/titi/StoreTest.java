/*
 * Drives the store screens against the inherited server. itemPage opens the store, waits for its
 * three listed items and taps one to reach that item's detail page. The tests check what the
 * detail page shows and walk the pay form's required fields and both payment buttons, reading
 * orders back from server.orders. They also mark a shipped order as received from the purchase
 * history. Each wait polls view or server state through waitUntil.
 */
package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.live.titi.ui.store.activity.BuyHistoryActivity;
import com.live.titi.ui.store.activity.GoodsDesActivity;
import com.live.titi.ui.store.activity.StoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The store jobs against the stand-in server.
 */
public class StoreTest extends WithStandIn {

    /** The store, its items shown; tapping the item at position opens its page. */
    private GoodsDesActivity itemPage(int position) throws InterruptedException {
        // Opened with no extras; the recycler view is fetched at once and filled later.
        RecyclerView items = open(StoreActivity.class, null).findViewById(R.id.recyclerView);
        // Three children is the count of items the store is expected to list.
        waitUntil(() -> items.getChildCount() == 3);
        tap(items.getChildAt(position));
        return next(GoodsDesActivity.class);
    }

    @Test
    public void browseTheStore() throws Exception {
        signIn("10002");
        Activity item = itemPage(0);
        assertEquals("主播同款抱枕", text(item, R.id.toolbar_title));
        // A price of 99.00 matches the order price of 9900 checked in buyAnItem, so prices travel
        // in hundredths.
        assertEquals("￥99.00", text(item, R.id.tv_goods_nowprice));
        assertEquals("￥129.00", text(item, R.id.tv_goods_price));
        assertEquals("柔软舒适，印有主播签名", text(item, R.id.tv_goods_des));
        WebView detail = item.findViewById(R.id.webView_des);
        // The detail web view is expected to load the item's detail image URL.
        assertEquals("https://cdn.example/s1_detail.png", shadowOf(detail).getLastLoadedUrl());
        // The second item has no description, so its page shows the placeholder text.
        assertEquals("暂无商品描述", text(itemPage(1), R.id.tv_goods_des));
    }

    @Test
    public void buyAnItem() throws Exception {
        signIn("10002");
        GoodsDesActivity item = itemPage(0);
        click(item, R.id.tv_buy_now);
        // The pay form is the dialog fragment tagged pay, which the buy button opens.
        View form = ((DialogFragment) item.getSupportFragmentManager().findFragmentByTag("pay")).getView();
        String[][] steps = {{"请填写收货人", "李雷"}, {"请填写联系电话", "13900001111"}, {"请填写收货地址", "北京市海淀区"}};
        int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_address};
        // Each round taps buy while the next field is still empty, checks that the toast names
        // that field, and then fills it. This pins the validation order as name, then phone, then
        // address.
        for (int i = 0; i < fields.length; i++) {
            tap(form.findViewById(R.id.tv_buy_now));
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            ((android.widget.EditText) form.findViewById(fields[i])).setText(steps[i][1]);
        }
        // With all three fields filled, buy opens the payment method dialog instead of showing a
        // toast.
        tap(form.findViewById(R.id.tv_buy_now));
        Dialog pay = ShadowDialog.getLatestDialog();
        tap(pay.findViewById(R.id.iv_wx));
        // The first order is expected under id O1 and the second under O2.
        waitUntil(() -> server.orders.size() == 1);
        JSONObject order = server.orders.get("O1");
        assertEquals("wechat", order.getString("method"));
        assertEquals("北京市海淀区", order.getString("address"));
        // The stored price of 9900 is the 99.00 shown on the item page.
        assertEquals(9900, order.getIntValue("price"));
        // Tapping the other method on the same dialog creates a second order, O2.
        tap(pay.findViewById(R.id.iv_zfb));
        // This payment is expected to fail with a toast, leaving O2 unpaid.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", server.orders.get("O2").getString("method"));
        assertTrue(!server.orders.get("O2").getBooleanValue("paid"));
    }

    @Test
    public void buyHistoryAndConfirmReceipt() throws Exception {
        signIn("10002");
        // The order is created, paid and shipped directly on the server before the history screen
        // opens, so the list starts with one shipped order.
        JSONObject order = server.order(server.users.get("10002"), "store", "wechat", 9900)
                .fluentPut("item", new JSONObject().fluentPut("id", "s1").fluentPut("name", "主播同款抱枕"))
                .fluentPut("full_name", "李雷").fluentPut("mobile", "13900001111").fluentPut("address", "北京市海淀区");
        server.pay(order.getString("id"));
        server.ship(order.getString("id"));
        Activity history = open(BuyHistoryActivity.class, null);
        RecyclerView orders = history.findViewById(R.id.recyclerView);
        waitUntil(() -> orders.getChildCount() == 1 && "主播同款抱枕".equals(text(orders.getChildAt(0), R.id.tv_title)));
        // Confirming receipt takes two taps: the row's button, then the confirm button in the
        // dialog it opens.
        tap(orders.getChildAt(0).findViewById(R.id.tv_receive_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitUntil(() -> "已收货>".equals(text(orders.getChildAt(0), R.id.tv_status)));
        // Receipt must be recorded on the order itself, not only in the list row.
        assertTrue(order.getBooleanValue("received"));
        // closed and opened again, the history shows it received
        controller(history).pause().stop().destroy();
        RecyclerView again = open(BuyHistoryActivity.class, null).findViewById(R.id.recyclerView);
        waitUntil(() -> again.getChildCount() == 1 && "已收货>".equals(text(again.getChildAt(0), R.id.tv_status)));
    }
}
