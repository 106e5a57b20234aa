/*
 * Runs the entry login screen, which offers phone login, the protocol page and WeChat
 * authorization, and reacts to HTTP results delivered to onEventRunEnd. WeChat login takes two
 * steps: a successful Http_WechatToken result carries the tokens, which are pushed again with the
 * stored channel as Http_WechatLogin. Before either login path starts, getChannel may parse a
 * device mark from the clipboard and push Http_getChannel, whose successful result is saved to
 * Settings.CHANNEL. onDestroy removes every listener added here, including the channel one that
 * getChannel adds on demand.
 */
package com.live.titi.ui.login.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.snackbar.Snackbar;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.login.bean.ChannelModel;
import com.live.titi.ui.login.bean.DeviceMarkModel;
import com.live.titi.ui.login.bean.ThirdPartModel;
import com.live.titi.ui.login.bean.WeChatTokenBean;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.mine.activity.ProtocolActivity;
import com.live.titi.utils.ActivityManager;
import com.live.titi.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginActivity extends AppActivity implements EventManager.OnEventListener {

    /**
     * Read by getChannel for a device mark, and overwritten with empty text after a successful
     * login.
     */
    private ClipboardManager cmb;

    private View mContentView;
    /**
     * Set by the first back press and cleared by the next one, which decides whether a back press
     * shows or dismisses the exit prompt.
     */
    private Snackbar snackbar;
    private ThirdPartModel mThirdPart;
    AndroidEventManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = View.inflate(this, R.layout.activity_login, null);
        setContentView(mContentView);
        ButterKnife.bind(this);

        // Http_getChannel is not subscribed here; getChannel adds it only when it finds a device
        // mark.
        addEventListener(TvEventCode.Http_login);
        //第三方登录
        addEventListener(TvEventCode.Http_WechatLogin);
        //第三方登录获取token
        addEventListener(TvEventCode.Http_WechatToken);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @OnClick(R.id.tv_phoneLogin)
    public void phoneLogin(View view) {
        // Starts the channel lookup before leaving, so registration reached from phone login can
        // send the stored channel; the result arrives later through onEventRunEnd.
        getChannel();
        startActivity(new Intent(this, PhoneLoginActivity.class));
    }

    @OnClick(R.id.tv_protocol)
    public void goProtocol(View view) {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    @OnClick(R.id.tv_weixin)
    public void thirdPartLogin(View view) {
        getChannel();
        // getChannel has already run, so the channel lookup proceeds even when WeChat is missing
        // and no request is sent.
        if (!Application.iwxapi.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信客户端后重试");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope requests access to the user's profile, and WeChat returns the
        // state value unchanged in its response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        Application.iwxapi.sendReq(req);

    }

    //渠道为空时，从剪贴板读取设备标记并请求对应渠道
    private void getChannel() {
        try {
            // Once a channel is stored, the clipboard is never read again.
            if (!Settings.CHANNEL.getValue(this).isEmpty()) {
                return;
            }
            if (!cmb.hasPrimaryClip()) {
                return;
            }
            // Only the first clip item is used; a non-text clip makes getText return null, and the
            // outer catch absorbs the resulting exception.
            String text = cmb.getPrimaryClip().getItemAt(0).getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            try {
                // Clipboard text that is not JSON, or JSON without a non-empty device marker, is
                // ignored silently and pushes nothing.
                DeviceMarkModel deviceMarkModel = JSONObject.parseObject(text, DeviceMarkModel.class);
                if (deviceMarkModel != null && !TextUtils.isEmpty(deviceMarkModel.getDevice_marker())) {
                    addEventListener(TvEventCode.Http_getChannel);
                    pushEvent(TvEventCode.Http_getChannel, deviceMarkModel.getDevice_marker());
                }
            } catch (Exception e) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves directly: the first press shows a 2000 ms prompt, and its action
        // finishes every tracked activity and then kills the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            } else {
                snackbar = Snackbar.make(mContentView, "确定要退出应用吗?", Snackbar.LENGTH_SHORT).setAction("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityManager.getInstance().finishAll();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setActionTextColor(getResources().getColor(R.color.white)).setDuration(2000);
                snackbar.show();
            }
            // Consumes the back key so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_login);
        removeEventListener(TvEventCode.Http_WechatToken);
        removeEventListener(TvEventCode.Http_WechatLogin);
        removeEventListener(TvEventCode.Http_getChannel);
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        // This screen never pushes Http_login itself, so this branch closes it when a login pushed
        // from another screen succeeds.
        if (event.getEventCode() == TvEventCode.Http_login) {
            if (event.isSuccess()) {
                if (cmb != null) {
                    // Overwrites the clipboard so the device mark is not read again.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, ""));
                }
                finish();
            }
        } else if (event.getEventCode() == TvEventCode.Http_WechatToken) {
            if (event.isSuccess()) {
                // The first return parameter is the token bean; its tokens are re-sent together
                // with the current channel, and the loading dialog stays up until Http_WechatLogin
                // returns.
                WeChatTokenBean data = (WeChatTokenBean) event.getReturnParamAtIndex(0);
                Log.i("channel", "===========Login=====" + Settings.CHANNEL.getValue(this));
                pushEvent(TvEventCode.Http_WechatLogin, new WeChatTokenBean(data.getAccess_token(), data.getRefresh_token(), data.getOpenid(), Settings.CHANNEL.getValue(this)));
                showLoadingDialog();
            } else {
                ToastUtil.show("授权信息有误，请重试");
            }
        } else if (event.getEventCode() == TvEventCode.Http_WechatLogin) {
            // Dismissed before the outcome is checked, so the dialog closes on failure as well.
            dismissLoadingDialog();
            if (event.isSuccess()) {
                startActivity(new Intent(this, MainActivity.class));
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText(null, ""));
                }
                finish();
            } else {
                ToastUtil.show("登录失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_getChannel) {
            if (event.isSuccess()) {
                ChannelModel channelModel = (ChannelModel) event.getReturnParamAtIndex(0);
                // An empty channel is not stored, so getChannel will try the clipboard again on
                // the next login attempt.
                if (!TextUtils.isEmpty(channelModel.getChannel())) {
                    Settings.CHANNEL.putValue(this, channelModel.getChannel());
                }
            }
        }
    }
}
