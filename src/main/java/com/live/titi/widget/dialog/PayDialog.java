/*
 * Shows a recharge prompt for an experience amount and a price. Each payment icon tap becomes a
 * request event on the shared AndroidEventManager, and onEventRunEnd reacts to the results. The
 * constructor registers for six event codes and dismiss removes the same six, so the dialog
 * receives results only between creation and dismissal. WeChat results start the WeChat SDK
 * payment, Zfb results go to the hosting recharge activity, and Mx and Fb results open
 * MxPayActivity or FbPayActivity. Mx orders are cached in Settings.LAST_ORDER, so checkAndAskMxPay
 * can reuse an unexpired order before it asks for a new one.
 */
package com.live.titi.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.activity.FbPayActivity;
import com.live.titi.ui.mine.activity.MxPayActivity;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.ui.mine.activity.RechargeActivity2;
import com.live.titi.ui.mine.bean.FbRechargeReturnModel;
import com.live.titi.ui.mine.bean.LastOrderBean;
import com.live.titi.ui.mine.bean.MxRechargeReturnModel;
import com.live.titi.ui.mine.bean.RechargeOrderPaidModel;
import com.live.titi.ui.mine.bean.WxRechargeBean;
import com.live.titi.ui.mine.bean.ZfbRechargeBean;
import com.live.titi.utils.TimeUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.dialog.wheel.picker.BasePicker;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends BasePicker implements EventManager.OnEventListener {
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.iv_wx)
    ImageView ivWx;
    @Bind(R.id.iv_zfb)
    ImageView ivZfb;
    @Bind(R.id.iv_zfb_mx)
    ImageView ivZfbMx;
    @Bind(R.id.iv_vx_mx)
    ImageView ivVxMx;

    /**
     * exp and price are used only for the prompt text, and price also for Tracking, where it is
     * cast to float.
     */
    int exp;
    double price;
    /**
     * optId identifies the product and is sent with each recharge request and used as the key of
     * the order cache.
     */
    String optId;
    AndroidEventManager manager;
    /**
     * orderID is set from the WeChat and Zfb responses and read later by success tracking. It
     * stays null if no such response arrived in this dialog.
     */
    String orderID;
    /**
     * context is the constructor's context, used for Settings, for starting activities and for the
     * instanceof checks. mContext is cast to AppActivity for the loading dialog.
     */
    Context context;

    public PayDialog(Context context, int exp, double price, String optId) {
        super(context);
        this.exp = exp;
        this.price = price;
        this.optId = optId;
        this.context = context;
        // The listeners added to this singleton keep a reference to the dialog until dismiss
        // removes them.
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_WxRecharge, this);
        manager.addEventListener(TvEventCode.Msg_WXPaySuccess, this);
        manager.addEventListener(TvEventCode.Http_ZfbRecharge, this);
        manager.addEventListener(TvEventCode.Http_ZfbRecharge1, this);
        manager.addEventListener(TvEventCode.Http_MxRecharge, this);
        manager.addEventListener(TvEventCode.Http_RechargeOrderPaid, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_wx)
    public void onPayWx() {
        // The matching Http_WxRecharge result reaches onEventRunEnd, which hides this loading
        // dialog. The cast requires mContext to be an AppActivity.
        manager.pushEvent(TvEventCode.Http_WxRecharge, optId);
        ((AppActivity) mContext).showLoadingDialog();
    }

    @OnClick(R.id.iv_zfb)
    public void onPayZfb() {
        manager.pushEvent(TvEventCode.Http_ZfbRecharge, optId);
        ((AppActivity) mContext).showLoadingDialog();
    }

    @OnClick(R.id.iv_zfb1)
    public void onPayZfb1() {
        manager.pushEvent(TvEventCode.Http_ZfbRecharge1, optId);
        ((AppActivity) mContext).showLoadingDialog();
    }

    @OnClick(R.id.iv_zfb_mx)
    public void onPayZfbMx() {
        // The second parameter is the String "alipay_wap", so the Http_MxRecharge handler's
        // Integer check skips caching for orders made here.
        manager.pushEvent(TvEventCode.Http_MxRecharge, optId, "alipay_wap");
        ((AppActivity) mContext).showLoadingDialog();
    }

    /**
     * Reuses a cached Mx order for the same product and pay method if it is still valid, after the
     * server confirms it is unpaid. Otherwise it requests a new order. Either way a loading dialog
     * shows until the result event.
     */
    private void checkAndAskMxPay(String opt, int payMethod) {
        boolean needRequestNetwork = false;

        //缓存过
        String listString = Settings.LAST_ORDER.getValue(context);
        // An empty cache goes straight to the network request.
        if (!TextUtils.isEmpty(listString)) {
            List<LastOrderBean> list = JSON.parseArray(listString, LastOrderBean.class);

            LastOrderBean hit = null;
            if (list != null && list.size() > 0) {
                // A cached entry matches only with result 0 and an expiry more than 30 past now.
                // For example, with now at 1000, an expired_at of 1031 matches and 1030 does not.
                for (LastOrderBean bean : list) {
                    //对同一款商品,同一支付方式
                    if (bean != null
                            && bean.getModel() != null
                            && bean.getModel().getJupiter2_pay() != null
                            && bean.getModel().getJupiter2_pay().getOrder() != null
                            && bean.getOpt().equals(opt)
                            && bean.getPayMethod() == payMethod
                            && bean.getModel().getJupiter2_pay() != null
                            && bean.getModel().getJupiter2_pay().getResult() == 0
                            //未过期
                            && bean.getModel().getJupiter2_pay().getOrder().getExpired_at() > TimeUtils.getInstance().getNowStamp() + 30L) {
                        hit = bean;
                        break;
                    }
                }
            }

            //命中
            if (hit != null) {
                // The hit bean goes along as parameter 1 so the Http_RechargeOrderPaid handler can
                // read back its pay method and model.
                manager.pushEvent(TvEventCode.Http_RechargeOrderPaid, hit.getModel().getOrder(), hit);
                ((AppActivity) mContext).showLoadingDialog();
            } else {
                needRequestNetwork = true;
            }
        } else {
            needRequestNetwork = true;
        }

        if (needRequestNetwork) {
            manager.pushEvent(TvEventCode.Http_MxRecharge, opt, payMethod);
            ((AppActivity) mContext).showLoadingDialog();
        }
    }

    @OnClick(R.id.iv_vx_mx)
    public void onPayWxMx() {
        // Pay method 2 is both the cache key and the value sent with a new order request.
        checkAndAskMxPay(optId, 2);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, this);
        // With exp 100 and price 6 the text begins "100" and shows the price as "6.0", because a
        // double is concatenated.
        tvContent.setText(exp + "经验值,金额" + price + "元");
    }

    @Override
    public void dismiss() {
        // All six codes from the constructor are removed before the dialog closes, so the
        // singleton manager stops delivering events to a closed dialog.
        manager.removeEventListener(TvEventCode.Msg_WXPaySuccess, this);
        manager.removeEventListener(TvEventCode.Http_WxRecharge, this);
        manager.removeEventListener(TvEventCode.Http_ZfbRecharge, this);
        manager.removeEventListener(TvEventCode.Http_MxRecharge, this);
        manager.removeEventListener(TvEventCode.Http_RechargeOrderPaid, this);
        manager.removeEventListener(TvEventCode.Http_ZfbRecharge1, this);
        super.dismiss();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Each branch except Msg_WXPaySuccess first hides the loading dialog shown by the request
        // that produced the event.
        if (event.getEventCode() == TvEventCode.Http_WxRecharge) {//调用微信充值
            ((AppActivity) mContext).dismissLoadingDialog();
            if (event.isSuccess()) {
                WxRechargeBean bean = (WxRechargeBean) event.getReturnParamAtIndex(0);
                PayReq req = new PayReq();
                req.appId = bean.getWechat_pay().getAppid();
                req.partnerId = bean.getWechat_pay().getPartnerid();
                req.prepayId = bean.getWechat_pay().getPrepayid();
                // The package value is the fixed string the WeChat SDK expects. The other fields
                // come from the server response, and the timestamp is converted to a String.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = bean.getWechat_pay().getNoncestr();
                req.timeStamp = String.valueOf(bean.getWechat_pay().getTimestamp());
                req.sign = bean.getWechat_pay().getSign();
                // The order id is stored before sending so that the later success event can track
                // the same order.
                orderID = bean.getOrder();

                Application.iwxapi.sendReq(req);
                Tracking.setPaymentStart(orderID, "weixinpay", "CNY", (float) price);


            } else {
                ToastUtil.show("当前网络繁忙，请稍后重试");
            }
        } else if (event.getEventCode() == TvEventCode.Msg_WXPaySuccess) {//微信支付成功
            // The recharged flag is set for any success event. Tracking runs only when parameter 0
            // is "wx" or "zfb", and it uses the orderID stored earlier.
            Settings.RECHARGED.putValue(context, true);
            if (event.getParamAtIndex(0) != null) {
                String payType = ((String) event.getParamAtIndex(0));
                if (TextUtils.equals("wx", payType)) {
                    Tracking.setPayment(orderID, "weixinpay", "CNY", (float) price);
                } else if (TextUtils.equals("zfb", payType)) {
                    Tracking.setPayment(orderID, "alipay", "CNY", (float) price);
                }
            }
            dismiss();
        } else if (event.getEventCode() == TvEventCode.Http_ZfbRecharge) {//调用支付宝充值
            ((AppActivity) mContext).dismissLoadingDialog();
            if (event.isSuccess()) {
                ZfbRechargeBean bean = (ZfbRechargeBean) event.getReturnParamAtIndex(0);
                // The Alipay SDK call lives in the recharge activities. From any other host the order
                // is still tracked, but no payment starts.
                if (context instanceof RechargeActivity) {
                    ((RechargeActivity) context).askForZFBpay(bean);
                } else if (context instanceof RechargeActivity2) {
                    ((RechargeActivity2) context).askForZFBpay(bean);
                }
                // orderID and payment-start tracking are set even when the context is neither
                // recharge activity.
                orderID = bean.getOrder();
                Tracking.setPaymentStart(orderID, "alipay", "CNY", (float) price);
            } else {
                ToastUtil.show("当前网络繁忙，请稍后重试");
            }
        } else if (event.getEventCode() == TvEventCode.Http_MxRecharge) {
            ((AppActivity) mContext).dismissLoadingDialog();
            if (event.isSuccess()) {
                MxRechargeReturnModel model =
                        (MxRechargeReturnModel) event.getReturnParamAtIndex(0);
                // Only a pay result of 0 counts as success. A null model or another result shows
                // the busy toast instead.
                if (model != null && model.getJupiter2_pay() != null && model.getJupiter2_pay().getResult() == 0) {
                    if (event.getParamAtIndex(1) instanceof Integer) {
                        // Only requests whose parameter 1 is an Integer are cached. Those come
                        // from checkAndAskMxPay and from the re-requests in the order-paid branch.
                        cacheOrder((int) event.getParamAtIndex(1), model);
                    }
                    Intent intent = new Intent(context, MxPayActivity.class);
                    intent.putExtra("info", model);
                    context.startActivity(intent);
                    // The dialog closes once the payment screen is started, which also removes its
                    // listeners.
                    dismiss();
                } else {
                    ToastUtil.show("当前网络繁忙，请稍后重试");
                }
                Log.e("mxmodel", String.valueOf(model));
            } else {
                ToastUtil.show("当前网络繁忙，请稍后重试");
            }
        } else if (event.getEventCode() == TvEventCode.Http_RechargeOrderPaid) {
            ((AppActivity) mContext).dismissLoadingDialog();
            // This is the hit bean pushed by checkAndAskMxPay, and all three branches below use
            // it.
            LastOrderBean lastOrderBean = (LastOrderBean) event.getParamAtIndex(1);
            if (event.isSuccess()) {
                RechargeOrderPaidModel model =
                        (RechargeOrderPaidModel) event.getReturnParamAtIndex(0);

                // A paid cached order can't be reused, so a fresh order is requested with the
                // cached pay method. Its result replaces the cache entry through cacheOrder.
                if (model.isPaid()) {
                    manager.pushEvent(TvEventCode.Http_MxRecharge, optId, lastOrderBean.getPayMethod());
                    ((AppActivity) mContext).showLoadingDialog();
                } else {
                    // An unpaid cached order reopens the payment screen with the cached model and
                    // pay method, so no new order is created.
                    Intent intent = new Intent(context, MxPayActivity.class);
                    intent.putExtra("info", lastOrderBean.getModel());
                    intent.putExtra("payMethod", lastOrderBean.getPayMethod());
                    context.startActivity(intent);
                    dismiss();
                }
            } else {
                // If the status check fails, it falls back to requesting a new order rather than
                // reusing one whose state is unknown.
                manager.pushEvent(TvEventCode.Http_MxRecharge, optId, lastOrderBean.getPayMethod());
                ((AppActivity) mContext).showLoadingDialog();
            }

        } else if (event.getEventCode() == TvEventCode.Http_ZfbRecharge1) {
//调用支付宝充值
            ((AppActivity) mContext).dismissLoadingDialog();
            if (event.isSuccess()) {
                FbRechargeReturnModel model =
                        (FbRechargeReturnModel) event.getReturnParamAtIndex(0);
                // The payment screen opens only when the unpay_pay string is non-empty. Otherwise
                // a busy toast shows.
                if (model != null && !TextUtils.isEmpty(model.getUnpay_pay())) {
                    Intent intent = new Intent(context, FbPayActivity.class);
                    intent.putExtra("info", model.getUnpay_pay());
                    context.startActivity(intent);
                    dismiss();
                } else {
                    ToastUtil.show("当前网络繁忙，请稍后重试");
                }
                Log.e("mxmodel", String.valueOf(model));
            } else {
                ToastUtil.show("当前网络繁忙，请稍后重试");
            }
        }

    }

    /**
     * Keeps at most one cached entry per optId and pay method, moving the replaced entry to the
     * end of the list. The whole list is stored as JSON in Settings.LAST_ORDER.
     */
    private void cacheOrder(int payMethod, MxRechargeReturnModel model) {
        String listString = Settings.LAST_ORDER.getValue(context);
        if (!TextUtils.isEmpty(listString)) {
            List<LastOrderBean> list = JSON.parseArray(listString, LastOrderBean.class);
            boolean addFlag = false;

            // The break right after remove ends the for-each loop before it touches the modified
            // list again, which would otherwise throw ConcurrentModificationException.
            for (LastOrderBean bean : list) {
                //对同一款商品,同一支付方式
                if (bean != null && bean.getOpt().equals(optId) && bean.getPayMethod() == payMethod
                ) {
                    list.remove(bean);
                    list.add(new LastOrderBean(optId, payMethod, model));
                    addFlag = true;
                    break;
                }
            }

            // No matching entry means this product and pay method pair is new, so the order is
            // appended.
            if (!addFlag) {
                list.add(new LastOrderBean(optId, payMethod, model));
            }

            Settings.LAST_ORDER.putValue(context, JSON.toJSONString(list));
        } else {
            // An empty setting starts a new list with just this order.
            List<LastOrderBean> list = new ArrayList<>();
            list.add(new LastOrderBean(optId, payMethod, model));

            Settings.LAST_ORDER.putValue(context, JSON.toJSONString(list));
        }
    }


}
