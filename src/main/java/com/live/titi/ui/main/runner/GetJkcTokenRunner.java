/*
 * Calls getJkcToken with the application's token as its only input and returns the TokenBean reply
 * on the event.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.TokenBean;

import retrofit2.Response;

public class GetJkcTokenRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        Response<TokenBean> response = Application.mEngine.getJkcToken(application.getToken())
                .execute();
        
        if (response.code() == 200) {
            TokenBean mParams = response.body();
            // Success only when the result is 0; any other result becomes a FailException with the
            // HTTP code and the mapped text.
            if (mParams.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(mParams);
            } else {
                String msg = ErrorCodeUtils.getErrorMsg(mParams.getResult());
                throw new FailException(response.code(), msg);
            }
            
        } else {
            // A non-200 reply fails with that code and the raw error body text.
            throw new FailException(response.code(), response.errorBody().string());
        }
        
    }
}
