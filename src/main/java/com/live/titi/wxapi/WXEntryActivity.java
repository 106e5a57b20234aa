/*
 * Receives results returned by the WeChat Open SDK. The shared Application.iwxapi instance parses
 * the launch or new intent and calls back onResp on this handler. onResp branches on the response
 * type (1 for authorization, 2 for sharing, 5 for payment), shows a toast, forwards results as app
 * events through AndroidEventManager, and finishes the activity.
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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI wxapi = Application.iwxapi;
        // handleIntent dispatches the SDK payload to onReq or onResp on the handler passed in.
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
        // Type 1 carries an authorization result. Only ERR_OK casts to SendAuth.Resp and pushes
        // its code as a Http_WechatToken event; other error codes get no toast but still finish.
        // Types other than 1, 2 and 5 take no action.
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
            // Every share result is reported with its errCode; the Http_shareApp event follows
            // only for errCode 0 with a transaction containing "rw_share".
            AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_ShareComp, resp.errCode);
            if (resp.errCode == 0) {
                if (!TextUtils.isEmpty(resp.transaction) && resp.transaction.contains("rw_share")) {
                    AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_shareApp, new ShareAppModel("wx", ""));
                }
            }
            finish();
        } else if (resp.getType() == 5) {
            // Codes 0, -1 and -2 each show a toast and run an event, with -1 and -2 both running
            // Msg_WXPayCancle; any other code only finishes.
            if (resp.errCode == 0) {
                ToastUtil.show("支付成功");
                AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WXPaySuccess);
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
