/*
 * Reads one page of the guard ranking list from the cursor in the event's first parameter. Unlike
 * the gift ranking calls, it sends no page size. HTTP 200 with result 0 returns the
 * GuardRankModel, and other outcomes throw FailException.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.GuardRankModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：获取守护排行榜列表
 */

public class GetGuardRankListRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        // A String or null is required here; other types fail the cast.
        String cursor = (String) event.getParamAtIndex(0);

        Call<GuardRankModel> call = Application.mEngine.getGuardRankList(application.getToken(), cursor);
        Response<GuardRankModel> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            GuardRankModel bean = response.body();
            if (bean.getResult()==0) {
                event.setSuccess(true);
                event.addReturnParam(bean);
            }

            else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        }
    }
}
