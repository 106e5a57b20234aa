/*
 * Sends the tag model from the event's first parameter to addAnchorTags with the application's
 * token and reports the outcome on the event. A 200 reply whose result is 0 marks success and
 * returns the body; any other result or HTTP code ends in a FailException.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.AddAnchorTagModel;

import retrofit2.Response;

public class AddAnchorTagRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        AddAnchorTagModel model = (AddAnchorTagModel) event.getParamAtIndex(0);
        // execute() runs the request on the current thread and blocks until the reply arrives.
        Response<NomalResultModel> response = Application.mEngine.addAnchorTags(application
                .getToken(), model).execute();
        
        if (response.code() == 200) {
            NomalResultModel mParams = response.body();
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
