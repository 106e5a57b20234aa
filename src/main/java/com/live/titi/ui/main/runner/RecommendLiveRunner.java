/*
 * Fetches recommended streams for a caller-given page size and returns the StreamModel body
 * through the event.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.ui.main.bean.StreamModel;

import retrofit2.Response;

public class RecommendLiveRunner extends EngineRunner {

    @Override
    public void onEventRun(Event ev) throws Exception {
        // Index 0 of the event must hold the page size as an integer; a null or non-integer value
        // makes this cast throw.
        int pageSize = (int) ev.getParamAtIndex(0);
        Response<StreamModel> resp = Application.mEngine.getRecommendStream(this.application.getToken(), pageSize)
                .execute();
        if (resp.code() != 200) {
            throw new FailException(resp.code(), resp.errorBody().string());
        }
        ev.setSuccess(true);
        ev.addReturnParam(resp.body());
    }

}
