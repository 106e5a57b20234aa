/*
 * Fetches the promotion list with the stored token and passes the parsed model back as the event's
 * return param, or throws FailException.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.PromotionsModel;

import retrofit2.Response;

public class GetPromotionsRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        // The arguments after the token are fixed at an empty string, 0 and 20, so every run sends
        // the same request.
        Response<PromotionsModel> response = Application.mEngine.getPromotionList(application.getToken()
                ,"",0,20).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        PromotionsModel resp = response.body();
        if (resp.getResult() != 0) {
            throw new FailException(200, ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }
        event.setSuccess(true);
        event.addReturnParam(resp);
    }
}
