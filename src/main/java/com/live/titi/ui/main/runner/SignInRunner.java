/*
 * Posts to signPost with the stored token and returns the SignModel through the event after the
 * HTTP and result checks.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.SignModel;

import retrofit2.Response;

public class SignInRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        Response<SignModel> response = Application.mEngine.signPost(application.getToken()).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        SignModel resp = response.body();
        if (resp.getResult() != 0) {
            // A nonzero result fails the event with the mapped message even though HTTP returned
            // 200.
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }

        event.setSuccess(true);
        // response.body() returns the same SignModel that is held in resp.
        event.addReturnParam(response.body());
    }
}
