/*
 * Sends a caller-built ResetPasswordModel to the reset endpoint and returns the NomalResultModel
 * through the event; unlike most runners here, it passes no token.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.ResetPasswordModel;

import retrofit2.Response;

public class ResetPasswordRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        // Index 0 of the event must be a ResetPasswordModel, and the cast throws
        // ClassCastException for any other type.
        ResetPasswordModel resetPasswordModel = (ResetPasswordModel) event.getParamAtIndex(0);
        Response<NomalResultModel> response = Application.mEngine.resetPassword(resetPasswordModel).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        NomalResultModel resp = response.body();
        if (resp.getResult() != 0) {
            // A nonzero result is thrown with the HTTP status, always 200 here, and the mapped
            // message.
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }

        event.setSuccess(true);
        event.addReturnParam(resp);
    }
}
