/*
 * Fetches one page of tags for an anchor id taken from the event, using the application's token,
 * and returns the AnchorTagModel. Success needs HTTP 200 and result 0; a nonzero result or any
 * other HTTP code raises a FailException.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.AnchorTagModel;

import retrofit2.Response;

public class GetAnchorTagRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        // Parameter 0 is the anchor id as a String and parameter 1 is the page as an Integer, in
        // that order.
        String anchorId = (String) event.getParamAtIndex(0);
        int page = (int) event.getParamAtIndex(1);
        Response<AnchorTagModel> response = Application.mEngine.getAnchorTags(application
                .getToken(), anchorId, page).execute();
        
        if (response.code() == 200) {
            AnchorTagModel mParams = response.body();
            // For example, 200 with result 0 succeeds, while 200 with result 5 throws
            // FailException(200, the text for 5).
            if (mParams.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(mParams);
            } else {
                String msg = ErrorCodeUtils.getErrorMsg(mParams.getResult());
                throw new FailException(response.code(), msg);
            }
            
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
        
    }
    
}
