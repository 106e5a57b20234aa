/*
 * Claims the reward for the task whose activity_id is the event's first parameter. HTTP 200 with
 * result 0 returns the TaskRewardModel on the event, and any other status or result throws
 * FailException.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.TaskRewardModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：获取任务奖励
 */

public class GetRewardRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // The id is sent as given, and the parameter must be a String or null for the cast to
        // succeed.
        String activity_id = (String) event.getParamAtIndex(0);
        Call<TaskRewardModel> call = Application.mEngine.getTaskReward(application.getToken(),activity_id);
        Response<TaskRewardModel> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            TaskRewardModel bean = response.body();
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
