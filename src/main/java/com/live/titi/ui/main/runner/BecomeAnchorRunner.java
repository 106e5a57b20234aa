/*
 * Calls becomeAnchor with only the application's token and puts the reply model on the event when
 * the server accepts.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;

import retrofit2.Response;

public class BecomeAnchorRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        Response<NomalResultModel> response = Application.mEngine.becomeAnchor(application
                .getToken()).execute();
        
        if (response.code() == 200) {
            NomalResultModel mParams = response.body();
            // A 200 reply can still be refused: for example, result 3 throws a FailException with
            // code 200 and the text ErrorCodeUtils gives for 3.
            if (mParams.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(mParams);
            } else {
                String msg = ErrorCodeUtils.getErrorMsg(mParams.getResult());
                throw new FailException(response.code(), msg);
            }
            
        } else {
            // A non-200 reply carries the raw error body text, for example a 401 with whatever the
            // server sent.
            throw new FailException(response.code(), response.errorBody().string());
        }
        
    }
}
