/*
 * Exchanges the stored token for a new one, returns the TokenBean through the event, and then
 * saves the new token and its timestamp into settings.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.setting.Settings;
import com.live.titi.ui.main.bean.TokenBean;

import retrofit2.Response;

public class RegenTokenRunner extends EngineRunner {

    @Override
    public void onEventRun(Event ev) throws Exception {
        Response<TokenBean> response = Application.mEngine.regenToken(application.getToken()).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        TokenBean tokenBean = response.body();
        if (tokenBean.getResult() != 0) {
            // Nothing is saved unless HTTP returned 200 and the result is 0, so a failed attempt
            // keeps the old token in settings.
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(tokenBean.getResult()));
        }
        ev.setSuccess(true);
        ev.addReturnParam(tokenBean);
        //将token重新保存
        Settings.APP_TOKEN.putValue(application,tokenBean.getToken());
        // The timestamp is stored as a Long under APP_TOKEN_OUTTIME, next to the new token.
        Settings.APP_TOKEN_OUTTIME.putValue(application,Long.valueOf(tokenBean.getTimestamp()));
    }
}
