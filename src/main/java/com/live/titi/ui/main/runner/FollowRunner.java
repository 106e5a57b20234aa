/*
 * Calls follow with the application's token and the string in the event's first parameter, and
 * returns the NomalResultModel body on HTTP 200.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;

import retrofit2.Response;

public class FollowRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        String keyword = (String) event.getParamAtIndex(0);
        Response<NomalResultModel> verifyModelResponse = Application.mEngine.follow
                (application.getToken(), keyword).execute();
        
        
        // Success here depends on the HTTP code alone; the body's result field is not examined and
        // reaches the caller inside the returned model.
        if (verifyModelResponse.code() == 200) {
            event.setSuccess(true);
            event.addReturnParam(verifyModelResponse.body());
        }else{
            throw new FailException(verifyModelResponse.code(), verifyModelResponse.errorBody().string());

        }

    }
    
    
}
