/*
 * Fetches one page of the gifts the signed-in user has received and returns the ReceivedGiftModel
 * on the event when the result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.ReceivedGiftModel;

import retrofit2.Call;
import retrofit2.Response;

public class GetReceivedGiftListRunner extends EngineRunner{
    
    @Override
    public void onEventRun(Event event) throws Exception {
        
        // Both parameters must be boxed Integers: index 0 is the page index and index 1 the page
        // size. Any other type fails the (int) cast with a ClassCastException, and null fails with
        // a NullPointerException.
        int pageIndex = (int) event.getParamAtIndex(0);
        int pageSize = (int) event.getParamAtIndex(1);
        
        Call<ReceivedGiftModel> call = Application.mEngine.getReceivedGiftList(application.getToken(),pageIndex,pageSize);
        Response<ReceivedGiftModel> response = call.execute();
        
        if (response.code() == 200) {
            ReceivedGiftModel model = response.body();
            if (model.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(model);
            } else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
