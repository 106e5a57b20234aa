/*
 * Requests a recharge order for the string in the event's first parameter and returns the server's
 * FbRechargeReturnModel when its result is 0. Other results and non-200 statuses become
 * FailExceptions.
 */
package com.live.titi.ui.mine.runner;

import android.util.Log;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.FbRechargeReturnModel;

import retrofit2.Call;
import retrofit2.Response;

public class FbRechargeRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String model = (String) event.getParamAtIndex(0);

        Call<FbRechargeReturnModel> call = Application.mEngine.fbRecharge(application.getToken(), model);
        Response<FbRechargeReturnModel> response = call.execute();

        if (response.code() == 200){
            // The body is logged before its result is checked, so failed results are logged too.
            Log.e("mxmodel",response.body().toString());
            FbRechargeReturnModel returnModel = response.body();
            if (returnModel.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(returnModel);
            }else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(returnModel.getResult()));
            }
        }else {
            // Any status but 200 lands here, with the raw error body text as the message.
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
