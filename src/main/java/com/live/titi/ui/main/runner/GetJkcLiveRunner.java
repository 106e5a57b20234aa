/*
 * Calls getJkcLive with the application's token and a live id taken from the event's first
 * parameter, and returns the JkcLiveModel on HTTP 200 with result 0.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.JkcLiveModel;

import retrofit2.Response;

public class GetJkcLiveRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        // The first parameter must be a String; any other type fails the cast before a request is
        // sent.
        String liveId = (String) event.getParamAtIndex(0);
        Response<JkcLiveModel> response = Application.mEngine.getJkcLive(application.getToken
                (), liveId).execute();
        
        if (response.code() == 200) {
            JkcLiveModel mParams = response.body();
            if (mParams.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(mParams);
            } else {
                String msg = ErrorCodeUtils.getErrorMsg(mParams.getResult());
                // The literal 200 equals the HTTP code here, and the message comes from
                // ErrorCodeUtils for the result value.
                throw new FailException(200, msg);
            }
            
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
        
    }
}
