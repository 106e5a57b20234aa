/*
 * Fetches the recharge options offered to the signed-in user and returns the RechargeOptsModel on
 * the event when the result is 0; otherwise it throws a FailException.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.RechargeOptsModel;

import retrofit2.Call;
import retrofit2.Response;

public class GetRechargeOptsRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        Call<RechargeOptsModel> call = Application.mEngine.getRechargeOpts(application.getToken());
        // Blocks until the response arrives.
        Response<RechargeOptsModel> response = call.execute();

        if (response.code() == 200){
            RechargeOptsModel model = response.body();
            if (model.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(model);
            }else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        }else {
            // Non-200 statuses carry the raw error body text as the message instead of a mapped
            // error string.
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
