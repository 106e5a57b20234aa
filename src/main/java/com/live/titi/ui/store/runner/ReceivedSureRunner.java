/*
 * Confirms delivery of one store order. The order id from parameter 0 is sent with the token to
 * goodsReceivedSure, and the blocking reply decides the outcome. A non-200 status or a nonzero
 * result throws FailException; otherwise the event succeeds.
 */
package com.live.titi.ui.store.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * Confirms that a store order was received: param the order id.
 */
public class ReceivedSureRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String order = (String) event.getParamAtIndex(0);
        Response<NomalResultModel> response = Application.mEngine.goodsReceivedSure(application.getToken(), order).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        NomalResultModel model = response.body();
        if (model.getResult() != 0) {
            // The HTTP code passed here is always 200, paired with the message looked up for the
            // nonzero result.
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(model.getResult()));
        }
        event.setSuccess(true);
        // Returns the plain result model, whose result is known to be 0 at this point.
        event.addReturnParam(model);
    }
}
