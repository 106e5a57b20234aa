/*
 * Fetches the charm rank list with the stored token and the fixed argument 20, and returns the
 * CharmRankModel through the event.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.CharmRankModel;

import retrofit2.Response;

public class GetcharmRankListRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<CharmRankModel> response = Application.mEngine.getCharmRankList(application.getToken(),20).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        CharmRankModel resp = response.body();
        if (resp.getResult() != 0) {
            // A nonzero result is reported with code 200, the HTTP status that got this far, plus
            // the message ErrorCodeUtils maps from it.
            throw new FailException(200, ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }
        event.setSuccess(true);
        event.addReturnParam(resp);
    }
}
