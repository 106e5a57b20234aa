/*
 * Creates a recharge order for a chosen option and pay method, sends both with the session token,
 * and returns the MxRechargeReturnModel on the event when its result is 0.
 */
package com.live.titi.ui.mine.runner;

import android.util.Log;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.MxRechargeReturnModel;

import retrofit2.Call;
import retrofit2.Response;

public class MxRechargeRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        // Option id at index 0 and the pay method at index 1 ("alipay_wap", or the int 2 for WeChat);
        // swapping them sends both to the wrong fields.
        String rechargeOptId = (String) event.getParamAtIndex(0);
        // Casting to Object selects String.valueOf(Object), so an Integer 2 becomes "2" and a
        // String passes through as is. A null parameter would become the text "null".
        String mxid = String.valueOf((Object) event.getParamAtIndex(1));

        Call<MxRechargeReturnModel> call = Application.mEngine.mxRecharge(application.getToken(), rechargeOptId,mxid);
        Response<MxRechargeReturnModel> response = call.execute();

        if (response.code() == 200){
            // The body is logged before its result is checked.
            Log.e("mxmodel",response.body().toString());
            MxRechargeReturnModel returnModel = response.body();
            if (returnModel.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(returnModel);
            }else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(returnModel.getResult()));
            }
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
