/*
 * Follows the same flow as the daily list but calls getCharmMonthlyRankList: the application's
 * token plus the fixed value 20, then success only when HTTP is 200 and the result is 0.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.CharmRankModel1;

import retrofit2.Response;

public class GetCharmMothlyRankListRunner extends EngineRunner {
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        Response<CharmRankModel1> response = Application.mEngine
                .getCharmMonthlyRankList(application.getToken(), 20).execute();
        
        if (response.code() == 200) {
            CharmRankModel1 mParams = response.body();
            // A nonzero result, for example 2, throws FailException(200, the text for 2) instead
            // of returning data.
            if (mParams.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(mParams);
            } else {
                String msg = ErrorCodeUtils.getErrorMsg(mParams.getResult());
                throw new FailException(200, msg);
            }
            
        } else {
            // Any other HTTP code fails with that code and the raw error body.
            throw new FailException(response.code(), response.errorBody().string());
        }
        
    }
}
