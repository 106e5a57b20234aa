/*
 * Wraps the phone number from param 0 in a getSmsModel and posts it with a blocking call. The
 * event is marked a success only when the HTTP status is 200 and the body's result code is 0, and
 * the reply is then returned as return param 0.
 */
package com.live.titi.ui.login.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.ui.login.bean.getSmsModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * Asks the server to send an SMS code to a phone.
 */
public class GetSmsCodeRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        getSmsModel model = new getSmsModel();
        model.setMobile((String) event.getParamAtIndex(0));
        Response<NomalResultModel> response = Application.mEngine.getSmsCode(model).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        NomalResultModel resp = response.body();
        // A 200 can still fail: a nonzero result becomes its message through ErrorCodeUtils, and
        // the FailException carries 200 as its code because response.code() has already passed the
        // check above.
        if (resp.getResult() != 0) {
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }
        event.setSuccess(true);
        event.addReturnParam(resp);
    }
}
