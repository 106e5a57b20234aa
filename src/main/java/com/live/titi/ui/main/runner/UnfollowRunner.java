/*
 * Unfollows the id given at event index 0 using the stored token and returns the NomalResultModel
 * body, checking only the HTTP status.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;

import retrofit2.Response;

public class UnfollowRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String followid = (String) event.getParamAtIndex(0);
        Response<NomalResultModel> response = Application.mEngine.unfollow(application.getToken(),followid).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        // The body's result field is not read, so the event is marked successful for any HTTP 200
        // reply.
        event.setSuccess(true);
        event.addReturnParam(response.body());
    }
}
