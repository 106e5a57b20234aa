/*
 * Fetches rank data with the stored token and returns the UserRankDataModel through the event,
 * after checking first the HTTP status and then the result field.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.UserRankDataModel;

import retrofit2.Response;

public class GetUserRankDataRunner extends EngineRunner {
    @Override
    public void onEventRun(Event ev) throws Exception {
        Response<UserRankDataModel> resp = Application.mEngine
                .getUserRankData(this.application.getToken()).execute();
        if (resp.code() != 200) {
            throw new FailException(resp.code(), resp.errorBody().string());
        }

        UserRankDataModel data = resp.body();

        if (data.getResult() != 0) {
            // The code passed is resp.code(), which can only be 200 here since every other status
            // has already thrown.
            throw new FailException(resp.code(), ErrorCodeUtils.getErrorMsg(data.getResult()));
        }
        ev.setSuccess(true);
        ev.addReturnParam(data);
    }
}
