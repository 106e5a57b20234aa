/*
 * Sends the LoginReq.BodyBean from param 0 with a blocking call and checks the HTTP status, then
 * the body's result code. Only when both pass is the user info saved and returned as the event's
 * return param 0.
 */
package com.live.titi.ui.login.runner;

import com.live.titi.Application;
import com.live.titi.bean.req.LoginReq;
import com.live.titi.bean.resp.LoginUserInfo;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * Logs in with an account and password and keeps the token and user id it gets.
 */
public class LoginRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        LoginReq.BodyBean body = (LoginReq.BodyBean) event.getParamAtIndex(0);
        Response<LoginUserInfo> response = Application.mEngine.login(body).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        LoginUserInfo info = response.body();
        if (info.getResult() != 0) {
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(info.getResult()));
        }
        // Reached only when the status is 200 and the result is 0, so a refused login saves
        // nothing; it runs before setSuccess and addReturnParam.
        application.saveLoginUserInfo(info);
        event.setSuccess(true);
        event.addReturnParam(info);
    }
}
