/*
 * Fetches the guard setting options with the application token and returns the GuardOptModel on
 * the event when HTTP 200 comes with result 0. Otherwise it throws FailException.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.GuardOptModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：守护获取设置项
 */

public class GetGuardOptRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Call<GuardOptModel> call = Application.mEngine.getGuardOpt(application.getToken());
        Response<GuardOptModel> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            GuardOptModel bean = response.body();
            if (bean.getResult()==0) {
                event.setSuccess(true);
                event.addReturnParam(bean);
            }

            else {
                // Code 200 is passed although the request failed logically, so for result 3 the
                // caller sees FailException(200, message for 3).
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        }
    }
}
