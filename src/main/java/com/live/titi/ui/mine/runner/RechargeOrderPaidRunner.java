/*
 * Sends a recharge order id to the engine's rechargeOrderPaid call and returns the
 * RechargeOrderPaidModel on the event when the result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.RechargeOrderPaidModel;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeOrderPaidRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        String orderId = (String) event.getParamAtIndex(0);

        // Unlike the other calls in these runners, this one takes only the order id and sends no
        // session token.
        Call<RechargeOrderPaidModel> call = Application.mEngine.rechargeOrderPaid(orderId);
        Response<RechargeOrderPaidModel> response = call.execute();

        if (response.code() == 200){
            RechargeOrderPaidModel model = response.body();
            if (model.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(model);
            }else {
                // A nonzero result becomes a FailException with status 200 and the message mapped
                // from that code.
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
