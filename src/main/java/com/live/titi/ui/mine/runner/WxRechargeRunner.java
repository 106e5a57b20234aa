/*
 * Creates a recharge order for the option id in the event's first parameter and returns the
 * WxRechargeBean on the event when the result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.WxRechargeBean;

import retrofit2.Call;
import retrofit2.Response;

public class WxRechargeRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        // Only the option id is sent besides the token; unlike MxRechargeRunner, no pay method
        // parameter is read.
        String rechargeOptId = (String) event.getParamAtIndex(0);


        Call<WxRechargeBean> call = Application.mEngine.wxRecharge(application.getToken(), rechargeOptId);
        Response<WxRechargeBean> response = call.execute();

        if (response.code() == 200){
            WxRechargeBean bean = response.body();
            if (bean.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(bean);
            }else {
                // Nonzero results become FailExceptions with status 200.
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
