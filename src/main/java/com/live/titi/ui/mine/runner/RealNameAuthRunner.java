/*
 * Submits real-name verification data, the RealNameAuthModel from the event's first parameter,
 * with the session token. It returns the NomalResultModel on the event when the result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.RealNameAuthModel;

import retrofit2.Call;
import retrofit2.Response;

public class RealNameAuthRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {

        // A parameter of another type fails this cast with a ClassCastException before any request
        // is made.
        RealNameAuthModel model = (RealNameAuthModel) event.getParamAtIndex(0);

        Call<NomalResultModel> call = Application.mEngine.realNameAuth(application.getToken(), model);
        Response<NomalResultModel> response = call.execute();

        if (response.code() == 200) {
            NomalResultModel resultModel = response.body();
            if (resultModel.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(resultModel);
            } else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
            }
        } else {
            // Any status other than 200 is a failure whose message is the raw error body text.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
