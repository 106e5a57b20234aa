/*
 * Loads one page of store items. It takes skip, count and a pattern from event parameters 0 to 2,
 * sends them with the token to getStoreList and blocks for the reply. A non-200 status or a
 * nonzero result throws FailException; otherwise the event returns the StoreListModel.
 */
package com.live.titi.ui.store.runner;

import com.live.titi.Application;
import com.live.titi.ui.store.bean.StoreListModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * A page of the store's items: params skip, count, pattern.
 */
public class GetStoreListRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        int skip = (int) event.getParamAtIndex(0);
        int count = (int) event.getParamAtIndex(1);
        String pattern = (String) event.getParamAtIndex(2);
        // The endpoint takes pattern before skip and count, which is not the order of the event's
        // parameters.
        Response<StoreListModel> response = Application.mEngine.getStoreList(application.getToken(), pattern, skip, count).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        StoreListModel model = response.body();
        if (model.getResult() != 0) {
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(model.getResult()));
        }
        event.setSuccess(true);
        event.addReturnParam(model);
    }
}
