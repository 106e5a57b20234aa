/*
 * Fetches a page of the signed-in user's recharge records and returns the RechargeRecordModel on
 * the event when the result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.RechargeRecordModel;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeRecordRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        // Index 1 holds the size and index 0 the id. Reading them out of order is harmless, but
        // the call sends id before size, so callers must put id first.
        int size = (int) event.getParamAtIndex(1);
        int id = (int) event.getParamAtIndex(0);


        Call<RechargeRecordModel> call = Application.mEngine.getRechargeRecord(application.getToken(),id,size);
        Response<RechargeRecordModel> response = call.execute();

        if (response.code() == 200){
            RechargeRecordModel model = response.body();
            if (model.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(model);
            }else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
