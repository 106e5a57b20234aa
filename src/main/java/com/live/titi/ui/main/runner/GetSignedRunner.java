/*
 * Calls getSigned with the stored token and returns the parsed SignedModel through the event, or
 * throws FailException on an HTTP or result failure.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.SignedModel;

import retrofit2.Response;

public class GetSignedRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<SignedModel> response = Application.mEngine.getSigned(application.getToken()).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        SignedModel resp = response.body();
        if (resp.getResult() != 0) {
            // The code is the HTTP status, 200 whenever this line is reached.
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }

        event.setSuccess(true);
        // response.body() returns the same object already checked as resp.
        event.addReturnParam(response.body());
    }
}
