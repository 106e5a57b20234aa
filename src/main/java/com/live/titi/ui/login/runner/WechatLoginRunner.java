/*
 * Logs in with the WeChatTokenBean from param 0, the same type that WechatTokenRunner returns. It
 * follows LoginRunner's path: status check, result-code check, save, then return of the
 * LoginUserInfo.
 */
package com.live.titi.ui.login.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.LoginUserInfo;
import com.live.titi.ui.login.bean.WeChatTokenBean;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * Logs in with a WeChat token and keeps the token and user id it gets.
 */
public class WechatLoginRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        WeChatTokenBean tokenBean = (WeChatTokenBean) event.getParamAtIndex(0);
        Response<LoginUserInfo> response = Application.mEngine.usersWechatLogin(tokenBean).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        LoginUserInfo info = response.body();
        if (info.getResult() != 0) {
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(info.getResult()));
        }
        // Saved only after both checks pass; a FailException thrown above leaves nothing saved.
        application.saveLoginUserInfo(info);
        event.setSuccess(true);
        event.addReturnParam(info);
    }
}
