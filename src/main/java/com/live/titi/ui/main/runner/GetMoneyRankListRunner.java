/*
 * Fetches the money rank list with the stored token in one blocking call and returns the parsed
 * model through the event, or throws FailException on failure.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.MoneyRankModel;

import retrofit2.Response;

public class GetMoneyRankListRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<MoneyRankModel> response = Application.mEngine.getMoneyRankList(application.getToken(),20).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        MoneyRankModel resp = response.body();
        // HTTP 200 can still carry a nonzero result; that case is reported with code 200 and the
        // message ErrorCodeUtils gives for the result.
        if (resp.getResult() != 0) {
            throw new FailException(200, ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }
        event.setSuccess(true);
        event.addReturnParam(resp);
    }
}
