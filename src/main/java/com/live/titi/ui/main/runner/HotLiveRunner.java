/*
 * Fetches a page of hot streams using the page index, page size and keyword the caller put into
 * the event, and returns the StreamModel body.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.ui.main.bean.StreamModel;

import retrofit2.Response;

public class HotLiveRunner extends EngineRunner {
    public HotLiveRunner() {
        super();
    }

    @Override
    public void onEventRun(Event ev) throws Exception {
        // Parameters are positional: indexes 0 and 1 must hold integers and index 2 a String, or
        // the casts throw.
        int pageIndex = (int) ev.getParamAtIndex(0);
        int pageSize = (int) ev.getParamAtIndex(1);
        String keyWord = (String) ev.getParamAtIndex(2);
        Response<StreamModel> resp = Application.mEngine.getHotStream(this.application.getToken(), pageIndex,
                pageSize, keyWord)
                .execute();
        // Only the HTTP status is checked, so the body reaches the caller with its result field
        // unchecked.
        if (resp.code() != 200) {
            throw new FailException(resp.code(), resp.errorBody().string());
        }
        ev.setSuccess(true);
        ev.addReturnParam(resp.body());
    }
}
