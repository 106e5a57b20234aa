/*
 * Fetches the daily purchase rank list with the stored token and the fixed argument 20, and
 * returns the parsed model through the event.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.PurchaseRankModel;

import retrofit2.Response;

public class GetPurchaseDailyRankListRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<PurchaseRankModel> response = Application.mEngine.gePurchaseDailyList(application.getToken(),20).execute();
        // A non-200 status throws with the error body read as text, so the result check below runs
        // only on HTTP 200.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        PurchaseRankModel resp = response.body();
        if (resp.getResult() != 0) {
            throw new FailException(200, ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }
        event.setSuccess(true);
        event.addReturnParam(resp);
    }
}
