/*
 * Requests the online reward with the application token. On HTTP 200 with result 0 it marks the
 * event successful and attaches the OnlineRewardModel, otherwise it throws FailException. The
 * local variable name mentions a gift ranking, but it holds the reward model.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.OnlineRewardModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：获取在线奖励
 */

public class GetOnlineRewardRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Call<OnlineRewardModel> call = Application.mEngine.getOnlineReward(application.getToken());
        Response<OnlineRewardModel> response = call.execute();

        if (response.code() != 200) {
            // Any status other than 200, including other 2xx codes such as 204, is treated as
            // failure.
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            OnlineRewardModel giftDailyRankListModel = response.body();
            if (giftDailyRankListModel.getResult()==0) {
                event.setSuccess(true);
                event.addReturnParam(giftDailyRankListModel);
            }

            else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(giftDailyRankListModel.getResult()));
            }
        }
    }
}
