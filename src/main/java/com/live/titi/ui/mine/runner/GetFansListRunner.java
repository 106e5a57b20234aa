/*
 * Fetches the signed-in user's fans list using the session token and no other parameters, and
 * returns the FansModel on the event when its result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.FansModel;

import retrofit2.Call;
import retrofit2.Response;

public class GetFansListRunner extends EngineRunner{

    @Override
    public void onEventRun(Event event) throws Exception {


        Call<FansModel> call = Application.mEngine.getFansList(application.getToken());
        Response<FansModel> response = call.execute();

        if (response.code() == 200){
            FansModel model = response.body();
            if (model.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(model);
            }else {
                // A nonzero result inside a 200 response is reported with status 200 and the
                // mapped error message, so callers can tell it apart from an HTTP failure.
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
