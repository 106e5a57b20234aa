/*
 * Lets the user pick WeChat or Alipay to pay for a store order. The constructor stores the order
 * data and registers with the shared event manager for WeChat order, Alipay order and
 * payment-success events. Tapping an icon pushes an order-request event and shows the host's
 * loading dialog. onEventRunEnd hides that dialog and, on success, either sends a WeChat PayReq
 * built from the returned fields or starts Alipay's payV2 on a worker thread, whose result returns
 * through mHandler. The payment-success event closes the dialog, and dismiss unregisters all three
 * listeners.
 */
package com.live.titi.ui.store.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.bean.PayResult;
import com.live.titi.ui.mine.bean.WxRechargeBean;
import com.live.titi.ui.mine.bean.ZfbRechargeBean;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.dialog.wheel.picker.BasePicker;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class StorePayDialog extends BasePicker implements EventManager.OnEventListener {
    int count = 1;
    String item;
    String full_name;
    String mobile;
    String address;
    /**
     * This tags the Alipay result message; the handler ignores messages with any other what.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.iv_wx)
    ImageView ivWx;
    @Bind(R.id.iv_zfb)
    ImageView ivZfb;
    AndroidEventManager manager;
    Context context;
    double price;
    String titie;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功");
                        // A successful Alipay payment raises the same Msg_WXPaySuccess code that
                        // WeChat success uses, so both go down the same dismiss path in
                        // onEventRunEnd.
                        manager.runEvent(TvEventCode.Msg_WXPaySuccess);
                    } else {
                        // Any other status shows a failure toast and leaves the dialog open, so
                        // the user can try again.
                        ToastUtil.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Registration happens here, so every instance stays registered until dismiss removes it.
     */
    public StorePayDialog(Context context, String item, int count, String full_name, String mobile, String address,double price,String titie) {
        super(context);
        this.item = item;
        this.count = count;
        this.full_name = full_name;
        this.mobile = mobile;
        this.address = address;
        this.context = context;
        this.price = price;
        this.titie = titie;
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_wxStorePay, this);
        manager.addEventListener(TvEventCode.Msg_WXPaySuccess, this);
        manager.addEventListener(TvEventCode.Http_zfbStorePay, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_wx)
    public void onPayWx() {
        // The extras are positional (item, count, full_name, mobile, address), so the
        // Http_wxStorePay handler must read them in that order. The host context must be an
        // AppActivity for the loading-dialog cast to succeed.
        manager.pushEvent(TvEventCode.Http_wxStorePay, item, count, full_name, mobile, address);
        ((AppActivity) mContext).showLoadingDialog();
    }

    @OnClick(R.id.iv_zfb)
    public void onPayZfb() {
        // Same payload and order as the WeChat request, but under the Alipay event code.
        manager.pushEvent(TvEventCode.Http_zfbStorePay, item, count, full_name, mobile, address);
        ((AppActivity) mContext).showLoadingDialog();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, this);
        // price is a double, so it prints without padding: 19.9 shows as "金额19.9元", not 19.90.
        tvContent.setText("购买"+titie+"   "+count+"件,金额"+price+"元");
    }

    @Override
    public void dismiss() {
        // Listeners are removed before closing, so a late order result or success event no longer
        // reaches this dialog.
        manager.removeEventListener(TvEventCode.Msg_WXPaySuccess,this);
        manager.removeEventListener(TvEventCode.Http_wxStorePay,this);
        manager.removeEventListener(TvEventCode.Http_zfbStorePay,this);
        super.dismiss();
    }

    @Override
    public void onEventRunEnd(Event event) {
        // The loading dialog is hidden whether or not the request succeeded; on failure nothing
        // else happens and the picker stays open.
        if (event.getEventCode() == TvEventCode.Http_wxStorePay) {
            ((AppActivity) mContext).dismissLoadingDialog();
            if (event.isSuccess()) {
                // Return parameter 0 carries the server's WeChat prepay data; each PayReq field is
                // copied from it.
                WxRechargeBean orderModel = (WxRechargeBean) event.getReturnParamAtIndex(0);
                final PayReq request = new PayReq();
                request.appId = orderModel.getWechat_pay().getAppid();
                request.partnerId = orderModel.getWechat_pay().getPartnerid();
                request.prepayId = orderModel.getWechat_pay().getPrepayid();
                // WeChat app payment uses this fixed package value, and its timestamp must be a
                // string.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = orderModel.getWechat_pay().getNoncestr();
                request.timeStamp = String.valueOf(orderModel.getWechat_pay().getTimestamp());
                request.sign = orderModel.getWechat_pay().getSign();
                // This hands the request to the WeChat app; completion comes back later as
                // Msg_WXPaySuccess, which closes the dialog.
                Application.iwxapi.sendReq(request);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_WXPaySuccess) {
            dismiss();
        } else if (event.getEventCode() == TvEventCode.Http_zfbStorePay) {
            ((AppActivity) mContext).dismissLoadingDialog();
            if (event.isSuccess()) {
                // Return parameter 0 holds the signed Alipay order string used below.
                ZfbRechargeBean orderModel = (ZfbRechargeBean) event.getReturnParamAtIndex(0);
                askForZFBpay(orderModel);
            }
        }
    }

    /**
     * payV2 blocks until the payment finishes, so it runs on a new thread. The context passed to
     * the constructor must be an Activity for the PayTask cast.
     */
    public void askForZFBpay(ZfbRechargeBean orderModel) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                // The second argument asks the Alipay SDK to show its own loading UI while it
                // pays.
                Map<String, String> result = alipay.payV2(orderModel.getAlipay_pay().getSign(), true);

                Log.i("msp", result.toString());

                // The result map is posted back through mHandler so it is handled on the UI
                // thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
