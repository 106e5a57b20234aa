/*
 * Submits a free-text proposal from the event's first parameter, wrapped in a ProPoseModel, and
 * returns the NomalResultModel on the event when the server reports result 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.ProPoseModel;

import retrofit2.Call;
import retrofit2.Response;

public class ProposeRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {

        String propose = (String) event.getParamAtIndex(0);

        Call<NomalResultModel> call = Application.mEngine.usersPropose(application.getToken(), new ProPoseModel(propose));
        Response<NomalResultModel> response = call.execute();

        if (response.code() == 200) {
            NomalResultModel model = response.body();
            if (model.getResult() == 0) {
                event.setSuccess(true);
                // Retrofit's body() returns the same object already held in model, so the returned
                // value is that model.
                event.addReturnParam(response.body());
            } else {
                // The code passed here is always 200, because this branch is only reached inside
                // the 200 check.
                throw new FailException(response.code(),ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }

    }
}
