/*
 * Handles the same three WeChat SDK response types as WXEntryActivity, dispatched from
 * Application.iwxapi on create and on new intents. It differs in two places. The share branch
 * pushes Http_shareApp whenever the transaction contains "rw_share", whatever the errCode. A
 * successful payment runs Msg_WXPaySuccess with the argument "wx".
 */
package com.live.titi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.live.titi.Application;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.ui.main.bean.ShareAppModel;
import com.live.titi.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI wxapi = Application.iwxapi;
        // handleIntent dispatches the SDK payload to this activity's onReq or onResp.
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the dispatch for intents delivered to an already running instance.
        Application.iwxapi.handleIntent(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A type 1 response is an authorization result. ERR_OK casts to SendAuth.Resp and pushes
        // its code as Http_WechatToken; denied and cancelled show toasts, and other codes just
        // finish.
        if (resp.getType() == 1) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.show("授权失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show("授权取消");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    String code = ((SendAuth.Resp) resp).code;
                    AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_WechatToken, code);
                    ToastUtil.show("授权成功");
                    break;
            }
            finish();
        } else if (resp.getType() == 2) {
            // Runs before the reward check and carries the raw errCode.
            AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_ShareComp, resp.errCode);
            if (!TextUtils.isEmpty(resp.transaction) && resp.transaction.contains("rw_share")) {
                AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_shareApp, new ShareAppModel("wx", ""));
            }
            finish();
        } else if (resp.getType() == 5) {
            // Codes 0, -1 and -2 each show a toast, with -1 and -2 both running Msg_WXPayCancle;
            // other codes reach finish with no event.
            if (resp.errCode == 0) {
                ToastUtil.show("支付成功");
                AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WXPaySuccess,"wx");
            } else if (resp.errCode == -1) {
                ToastUtil.show("支付错误");
                AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WXPayCancle);
            } else if (resp.errCode == -2) {
                ToastUtil.show("充值取消");
                AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WXPayCancle);
            }
            finish();
        }
    }
}
