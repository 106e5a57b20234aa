/*
 * Fetches the user's gift repository with the application token. When the server answers 200 with
 * result 0, it returns the model on the event and stores it through saveGiftRepository, and
 * failures throw FailException before anything is stored.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.GiftRepositoryModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：获取礼物仓库并保存
 */

public class GetGiftRepositoryRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        Call<GiftRepositoryModel> call = Application.mEngine.getGiftRepository(application.getToken());
        // The call blocks until the response arrives, and a network error is thrown as IOException
        // instead of being wrapped in FailException.
        Response<GiftRepositoryModel> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            GiftRepositoryModel bean = response.body();
            if (bean.getResult()==0) {
                event.setSuccess(true);
                event.addReturnParam(bean);
                application.saveGiftRepository(bean);
            }

            else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        }
    }
}
