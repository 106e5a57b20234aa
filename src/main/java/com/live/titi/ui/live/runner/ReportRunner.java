/*
 * Posts a report built from the ReportModel in the event's first parameter and returns the
 * NomalResultModel when HTTP 200 comes with result 0. Any other status or result throws
 * FailException.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.ReportModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：举报
 */

public class ReportRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        // The parameter must be a ReportModel or null, otherwise the cast throws before any
        // request.
        ReportModel reportModel = (ReportModel) event.getParamAtIndex(0);

        Call<NomalResultModel> call = Application.mEngine.reportPost(application.getToken(), reportModel);
        Response<NomalResultModel> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        } else {
            NomalResultModel bean = response.body();
            if (bean.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(response.body());
            } else {
                // This branch runs only after a 200 status, so response.code() is 200 here, just
                // as in the other runners.
                throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        }
    }
}
