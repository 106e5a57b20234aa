/*
 * Sends profile changes, the UpdateDetailBean in the event's first parameter, with the session
 * token, and returns the NomalResultModel on the event when the result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.UpdateDetailBean;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateDetailRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {

        // Only the bean is read, and nothing local is updated here, unlike GetLocalUserRunner,
        // which saves what it loads.
        UpdateDetailBean model = (UpdateDetailBean) event.getParamAtIndex(0);

        Call<NomalResultModel> call = Application.mEngine.updateDetail(application.getToken(), model);
        Response<NomalResultModel> response = call.execute();

        if (response.code() == 200) {
            NomalResultModel nomalResultModel = response.body();
            if (nomalResultModel.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(nomalResultModel);
            } else {
                // Result codes other than 0 are turned into messages by ErrorCodeUtils and thrown
                // with status 200.
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(nomalResultModel.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }

    }
}
