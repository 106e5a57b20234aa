/*
 * Fetches the channel of the marker string in param 0 with a blocking Retrofit call and hands the
 * ChannelModel body back as the event's return param 0.
 */
package com.live.titi.ui.login.runner;

import com.live.titi.Application;
import com.live.titi.ui.login.bean.ChannelModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;

import retrofit2.Response;

/**
 * Looks up the install channel of a device marker.
 */
public class GetChannelRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String marker = (String) event.getParamAtIndex(0);
        Response<ChannelModel> response = Application.mEngine.getChannel(marker).execute();
        if (response.code() != 200) {
            // Any status but 200 fails the event, another 2xx included, with the code and the raw
            // error body text; the body's own content is not checked.
            throw new FailException(response.code(), response.errorBody().string());
        }
        event.setSuccess(true);
        event.addReturnParam(response.body());
    }
}
