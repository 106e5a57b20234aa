/*
 * Posts the RegisterModel from param 0 with a blocking call and succeeds only on status 200 with a
 * body result of 0. The NomalResultModel is returned as param 0, and nothing is stored here.
 */
package com.live.titi.ui.login.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.ui.login.bean.RegisterModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * Registers an account with a phone, its SMS code and a password.
 */
public class RegisterRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        RegisterModel model = (RegisterModel) event.getParamAtIndex(0);
        Response<NomalResultModel> response = Application.mEngine.register(model).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        NomalResultModel resp = response.body();
        if (resp.getResult() != 0) {
            // A nonzero result fails with code 200 and the ErrorCodeUtils text, the same as in the
            // SMS runner.
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }
        event.setSuccess(true);
        event.addReturnParam(resp);
    }
}
