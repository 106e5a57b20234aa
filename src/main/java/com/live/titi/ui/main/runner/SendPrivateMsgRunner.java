/*
 * Posts a caller-built PrivateMsgModel with the stored token and marks the event successful once
 * the HTTP and result checks pass.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.PrivateMsgModel;

import retrofit2.Response;

public class SendPrivateMsgRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        // The message model is read from event index 0, and a value of another type makes the cast
        // throw before any request is sent.
        PrivateMsgModel privateMsgModel = (PrivateMsgModel) event.getParamAtIndex(0);
        Response<NomalResultModel> response = Application.mEngine.sendPrivateMsg(application.getToken(),
                privateMsgModel).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        NomalResultModel resp = response.body();
        if(resp.getResult() != 0){
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }

        // No return param is added, so success alone tells the caller that the message was
        // accepted.
        event.setSuccess(true);
    }
}
