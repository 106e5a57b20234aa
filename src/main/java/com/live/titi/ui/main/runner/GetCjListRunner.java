/*
 * Requests getCjList with only the application's token and returns the CjListModel on the event.
 * Success needs HTTP 200 and result 0.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.CjListModel;

import retrofit2.Response;

public class GetCjListRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        // execute() is synchronous, so this method returns only after the server replies or the
        // call throws an IOException, which passes straight out.
        Response<CjListModel> response = Application.mEngine.getCjList(application.getToken
                ()).execute();
        
        if (response.code() == 200) {
            CjListModel mParams = response.body();
            if (mParams.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(mParams);
            } else {
                String msg = ErrorCodeUtils.getErrorMsg(mParams.getResult());
                // A nonzero result is turned into text by ErrorCodeUtils and thrown with the HTTP
                // code.
                throw new FailException(response.code(), msg);
            }
            
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
        
    }
}
