/*
 * Calls getCjgg with the application's token and hands back the CjgbModel when the reply is HTTP
 * 200 with result 0.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.CjgbModel;

import retrofit2.Response;

public class GetCjggRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        Response<CjgbModel> response = Application.mEngine.getCjgg(application.getToken())
                .execute();
        
        if (response.code() == 200) {
            CjgbModel mParams = response.body();
            // Result 0 means success; for example, result 4 throws FailException(200, the text for
            // 4), and no return parameter is added.
            if (mParams.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(mParams);
            } else {
                String msg = ErrorCodeUtils.getErrorMsg(mParams.getResult());
                throw new FailException(200, msg);
            }
            
        } else {
            // A network error from execute() passes out unchanged; only HTTP-level failures are
            // wrapped here.
            throw new FailException(response.code(), response.errorBody().string());
        }
        
    }
}
