/*
 * Shows the user's balance and experience with a list of recharge options, and runs a payment
 * through the Alipay SDK. onCreate fills the two counters from values cached on the application,
 * registers two event codes and pushes the options request; onEventRunEnd builds the list when
 * options arrive and overwrites the counters when fresh user details arrive. askForZFBpay runs
 * payV2 on a new thread and posts the result map to mHandler; on success mHandler raises a payment
 * event and requests user details, whose reply returns through onEventRunEnd to refresh the
 * counters. onDestroy unregisters both codes and unbinds the views.
 */
package com.live.titi.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.adapter.RechargeAdapter;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.live.titi.ui.mine.bean.PayResult;
import com.live.titi.ui.mine.bean.RechargeOptsModel;
import com.live.titi.ui.mine.bean.ZfbRechargeBean;
import com.live.titi.widget.DrawableTextView;

import java.util.ArrayList;
import java.util.Map;

public class RechargeActivity2 extends AppActivity {

    @Bind(R.id.tv_experience)
    DrawableTextView tvExperience;
    @Bind(R.id.tv_money)
    DrawableTextView tvMoney;
    @Bind(R.id.rv_rechargelist)
    RecyclerView rvRechargelist;

    /**
     * Holds only the latest option set; initView replaces it on every successful options reply.
     */
    ArrayList<RechargeOptsModel.OptsBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must come before the setText calls, because tvMoney and tvExperience stay null
        // until it runs.
        ButterKnife.bind(this);
        tvMoney.setText("" + application.getMoney());
        tvExperience.setText("" + application.getEXP());
        // Both listeners are registered before the first push, so the options reply and the later
        // user-detail reply reach onEventRunEnd.
        addEventListener(TvEventCode.Http_GetRechargeOpts);
        addEventListener(TvEventCode.Http_getLocalUserDetail);
        pushEvent(TvEventCode.Http_GetRechargeOpts);
    }

    /**
     * Builds a fresh list and a new adapter on each call, so a repeated options reply replaces the
     * shown options rather than appending to them.
     */
    private void initView(RechargeOptsModel data) {
        list = new ArrayList<>();
        list.addAll(data.getOpts());
        rvRechargelist.setLayoutManager(new LinearLayoutManager(this));
        rvRechargelist.setAdapter(new RechargeAdapter(list, this));
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.toolbar_right_title)
    public void goRechargeRecord() {
        Intent intent=new Intent(this,RechargeRecordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Failed replies for either code are ignored, and the screen keeps the values it already
        // shows.
        if (event.getEventCode() == TvEventCode.Http_GetRechargeOpts) {
            if (event.isSuccess()) {
                // The first return parameter is cast directly, so the event for this code must
                // carry a RechargeOptsModel at index 0.
                RechargeOptsModel data = (RechargeOptsModel) event.getReturnParamAtIndex(0);
                initView(data);
            }
        } else if (event.getEventCode()==TvEventCode.Http_getLocalUserDetail){
            if (event.isSuccess()){
                LocalUserInfo info= (LocalUserInfo) event.getReturnParamAtIndex(0);
                tvMoney.setText(""+info.getDetail().getMoney());
                tvExperience.setText(""+info.getDetail().getExp());
            }
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity2.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Announces the payment with the tag "zfb" and then requests user details;
                        // that reply goes to onEventRunEnd, which rewrites tvMoney and
                        // tvExperience.
                        runEvent(TvEventCode.Msg_WXPaySuccess, "zfb");
                        pushEvent(TvEventCode.Http_getLocalUserDetail);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity2.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private final String ZBF_PAY_SERVICE="mobile.securitypay.pay";
    /**
     * Takes the signed order string from orderModel's alipay_pay part and passes it unchanged to
     * payV2.
     */
    public void askForZFBpay(final ZfbRechargeBean orderModel) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask( RechargeActivity2.this );
                // payV2 blocks until the payment flow returns, which is why it runs on payThread
                // and not on the main thread.
                Map<String, String> result = alipay.payV2(orderModel.getAlipay_pay().getSign(), true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result back to the main thread, since handleMessage updates the UI.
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
        // Unregisters the same two codes added in onCreate, so late replies no longer reach this
        // finished activity.
        removeEventListener(TvEventCode.Http_GetRechargeOpts);
        removeEventListener(TvEventCode.Http_getLocalUserDetail);
        ButterKnife.unbind(this);
    }
}
