/*
 * Calls getUserDailyPurchase with the stored token and returns the UserSimpleDataBean through the
 * event, in the same way as the daily charm runner.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.UserSimpleDataBean;

import retrofit2.Response;

public class GetUserDailyPurchaseRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<UserSimpleDataBean> response = Application.mEngine.getUserDailyPurchase(application.getToken()).execute();
        // A non-200 status throws with the error body as the message; the parsed body is used only
        // after a 200.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        UserSimpleDataBean resp = response.body();
        if (resp.getResult() != 0) {
            throw new FailException(200, ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }
        event.setSuccess(true);
        event.addReturnParam(resp);
    }
}
