/*
 * Fetches one page of the signed-in user's received messages of a given type, and returns the
 * RecivedMsgModel on the event when its result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.RecivedMsgModel;

import retrofit2.Call;
import retrofit2.Response;

public class GetReceivedMsgRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        // Expected parameters are a String type at index 0, then Integer page index and page size
        // at indexes 1 and 2, passed on in that order after the token.
        String type = (String) event.getParamAtIndex(0);
        int pageIndex = (int) event.getParamAtIndex(1);
        int pageSize = (int) event.getParamAtIndex(2);

        Call<RecivedMsgModel> call = Application.mEngine.getRecivedMsg(application.getToken(), type,pageIndex,pageSize);
        Response<RecivedMsgModel> response = call.execute();
        if (response.code() == 200) {
            RecivedMsgModel model = response.body();
            if (model.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(model);
            } else {
                // response.code() is always 200 here, the same status the other runners pass
                // literally.
                throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
