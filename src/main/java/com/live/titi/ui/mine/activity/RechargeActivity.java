/*
 * Shows the user's money and experience, hosts the recharge page and can run an Alipay payment for
 * an order. onCreate fills both labels from values cached in application and builds a one-tab
 * pager holding WebRechargeFragment. It then listens for Http_getLocalUserDetail and pushes
 * Http_GetRechargeOpts. askForZFBpay runs the blocking PayTask on a new thread and hands the
 * result map to mHandler on the main thread. A 9000 status announces success and requests fresh
 * user details, which onEventRunEnd writes back into the labels.
 */
package com.live.titi.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.main.adapter.HomePageAdapter;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.live.titi.ui.mine.bean.PayResult;
import com.live.titi.ui.mine.bean.ZfbRechargeBean;
import com.live.titi.ui.mine.fragment.WebRechargeFragment;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Map;

/**
 * 充值中心
 */

public class RechargeActivity extends AppActivity {


    @Bind(R.id.tv_experience)
    DrawableTextView tvExperience;
    @Bind(R.id.tv_money)
    DrawableTextView tvMoney;
    @Bind(R.id.vp_content)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    ArrayList<Fragment> list;
    String[] titles;
    private final String ZBF_PAY_SERVICE = "mobile.securitypay.pay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge1);
        ButterKnife.bind(this);
        // These cached values stay on screen until a successful Http_getLocalUserDetail result
        // replaces them.
        tvMoney.setText(application.getMoney() + "");
        tvExperience.setText(application.getEXP() + "");
        initView();
        addEventListener(TvEventCode.Http_getLocalUserDetail);
        pushEvent(TvEventCode.Http_GetRechargeOpts);
    }

    private void initView() {
        titles = new String[]{"推荐支付"};
        list = new ArrayList<>();
        list.add(new WebRechargeFragment());
        HomePageAdapter adapter = new HomePageAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);
        viewPager.setCurrentItem(0);
    }

    private void setTabsValue(PagerSlidingTabStrip strip) {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab的分割线是透明的
        strip.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        strip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab标题文字的大小
        strip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab Indicator的颜色
        strip.setIndicatorColorResource(R.color.tab_text_selected);
        // 设置选中Tab文字的颜色
        strip.setSelectedTextColorResource(R.color.tab_text_selected);
        //设置Tab标题文字的颜色
         strip.setTextColorResource(R.color.tab_text_off);
        // 取消点击Tab时的背景色
        strip.setTabBackground(0);
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.toolbar_right_title)
    public void goRechargeRecord() {
        this.startActivity(new Intent(this, RechargeRecordActivity.class));
    }


    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // A failed user-detail request leaves the labels showing whatever they held before.
        if (event.getEventCode() == TvEventCode.Http_getLocalUserDetail) {
            if (event.isSuccess()) {
                LocalUserInfo model = (LocalUserInfo) event.getReturnParamAtIndex(0);
                tvMoney.setText(model.getDetail().getMoney() + "");
                tvExperience.setText(model.getDetail().getExp() + "");
            }
        }

    }

    /**
     * 支付结果返回
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread, because the Handler was created there with the activity, so it
        // may show toasts and push events. The pay thread only sends it messages.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals accepts null, so a missing status counts as failure instead
                    // of throwing; only the exact string 9000 counts as success.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Success is broadcast as Msg_WXPaySuccess with "zfb" as its parameter.
                        // Fresh user details are then requested so the balance labels update
                        // through onEventRunEnd.
                        runEvent(TvEventCode.Msg_WXPaySuccess, "zfb");
                        pushEvent(TvEventCode.Http_getLocalUserDetail);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Message code shared by the pay thread and mHandler; any other what value falls to the
     * default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    public void askForZFBpay(ZfbRechargeBean orderModel) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 takes the signed order string from the server model and blocks until the
                // payment flow returns its result map; true asks the SDK to show its loading
                // indicator.
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderModel.getAlipay_pay().getSign(), true);
                Log.i("msp", result.toString());
                // The result travels as a Message, so PayResult parsing and the toasts happen on
                // mHandler's thread, not on this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops a late user-detail result from updating labels that unbind
        // is about to clear.
        removeEventListener(TvEventCode.Http_getLocalUserDetail);
        ButterKnife.unbind(this);
    }

}
