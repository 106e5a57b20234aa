/*
 * Requests one page from getFocusStream using the application's token and the page number in the
 * event's first parameter, and returns the StreamModel body on HTTP 200.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.ui.main.bean.StreamModel;

import retrofit2.Response;

public class FocusLiveRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        // The page must be an Integer, since the cast unboxes it.
        int page = (int) event.getParamAtIndex(0) ;
        Response<StreamModel> verifyModelResponse = Application.mEngine.getFocusStream
                (application.getToken(), page).execute();
        
        
        if (verifyModelResponse.code() == 200) {
            event.setSuccess(true);
            event.addReturnParam(verifyModelResponse.body());
        }else{
            // Any other HTTP code becomes a FailException with that code and the error body text.
            throw new FailException(verifyModelResponse.code(), verifyModelResponse.errorBody().string());

        }

    }
    
    
}
