/*
 * Downloads the gift list with the application token. On HTTP 200 with result 0 it marks the event
 * successful, returns the GiftModel and passes it to saveGiftList. A failing status or result
 * throws before anything is saved.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.GiftModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：获取礼物列表
 */

public class GetGiftListRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        Call<GiftModel> call = Application.mEngine.getGiftList(application.getToken());
        Response<GiftModel> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            GiftModel bean = response.body();
            if (bean.getResult()==0) {
                event.setSuccess(true);
                event.addReturnParam(bean);
                // Saving comes after the event is marked successful, so an exception thrown here
                // still escapes onEventRun with success already set.
                application.saveGiftList(bean);
            }

            else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        }
    }
}
