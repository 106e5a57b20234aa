/*
 * Calls askforCj with only the application's token and returns the CjRespModel on the event.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.CjRespModel;

import retrofit2.Response;

public class GetAskForCjRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        Response<CjRespModel> response = Application.mEngine.askforCj(application.getToken())
                .execute();
        
        // There are two levels of failure: a non-200 HTTP code fails with the raw error body, and
        // a 200 with a nonzero result fails with the text that ErrorCodeUtils maps that result to.
        if (response.code() == 200) {
            CjRespModel mParams = response.body();
            if (mParams.getResult() == 0){
                // On result 0 the whole model becomes the single return parameter.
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
