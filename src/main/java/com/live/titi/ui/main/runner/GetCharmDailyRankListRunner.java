/*
 * Fetches the daily charm ranking with the application's token and a fixed second argument of 20,
 * and returns CharmRankModel1 on the event when the server reports result 0.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.CharmRankModel1;

import retrofit2.Response;

public class GetCharmDailyRankListRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        Response<CharmRankModel1> response = Application.mEngine
                .getCharmDailyRankList(application.getToken(), 20).execute();
        
        if (response.code() == 200) {
            CharmRankModel1 mParams = response.body();
            if (mParams.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(mParams);
            } else {
                String msg = ErrorCodeUtils.getErrorMsg(mParams.getResult());
                // The literal 200 equals response.code() inside this branch.
                throw new FailException(200, msg);
            }
            
        } else {
            // Non-200 replies fail with their own code and the error body text.
            throw new FailException(response.code(), response.errorBody().string());
        }
        
    }
}
