/*
 * Creates a recharge order for the option id in the event's first parameter and returns the
 * ZfbRechargeBean on the event when the result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.ZfbRechargeBean;

import retrofit2.Call;
import retrofit2.Response;

public class ZfbRechargeRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        // The option id must be a String, since any other type fails the cast before any request
        // is made.
        String rechargeOptId = (String) event.getParamAtIndex(0);


        Call<ZfbRechargeBean> call = Application.mEngine.zfbRecharge(application.getToken(), rechargeOptId);
        Response<ZfbRechargeBean> response = call.execute();

        if (response.code() == 200){
            ZfbRechargeBean bean = response.body();
            if (bean.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(bean);
            }else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        }else {
            // Any status other than 200 fails with the raw error body as the message.
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
