/*
 * Sends the sign-in code string from param 0 with a blocking call. Once the status is 200, the
 * WeChatTokenBean body is returned as return param 0.
 */
package com.live.titi.ui.login.runner;

import com.live.titi.Application;
import com.live.titi.ui.login.bean.WeChatTokenBean;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;

import retrofit2.Response;

/**
 * Trades the code of a WeChat sign-in for its access token and openid.
 */
public class WechatTokenRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String code = (String) event.getParamAtIndex(0);
        Response<WeChatTokenBean> response = Application.mEngine.usersWechatToken(code).execute();
        if (response.code() != 200) {
            // No result-code check follows: any body of a 200 is passed on as it is.
            throw new FailException(response.code(), response.errorBody().string());
        }
        event.setSuccess(true);
        event.addReturnParam(response.body());
    }
}
