/*
 * Runs findUser with a keyword, page and size taken from the event and returns the search model on
 * success.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.ui.main.bean.SearchAnchorModel;

import retrofit2.Response;

public class FindUserRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        // Parameters must arrive in the order keyword, page, size; a value of another type at any
        // index fails its cast with ClassCastException.
        String keyword = (String) event.getParamAtIndex(0);
        int page = (int) event.getParamAtIndex(1);
        int size = (int) event.getParamAtIndex(2);
        Response<SearchAnchorModel> verifyModelResponse = Application.mEngine.findUser
                (application.getToken(), keyword, page, size).execute();
        
        
        // Only the HTTP code is checked here; no result code in the body is read.
        if (verifyModelResponse.code() == 200) {
            event.setSuccess(true);
            event.addReturnParam(verifyModelResponse.body());
        }else{
            throw new FailException(verifyModelResponse.code(), verifyModelResponse.errorBody().string());

        }

    }
    
    
    
    
}
