/*
 * Fetches the daily task list with the application token. On HTTP 200 with result 0 it returns the
 * model on the event and may update new-user tracking; any other status or result throws
 * FailException. The tracking step reads and writes a persisted Settings flag, so it depends on
 * state kept between calls.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.setting.Settings;
import com.live.titi.ui.live.bean.DailyTaskListModel;
import com.reyun.tracking.sdk.Tracking;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：每日任务
 */

public class GetDailyTaskRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Call<DailyTaskListModel> call = Application.mEngine.getDailyTask(application.getToken());
        Response<DailyTaskListModel> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            DailyTaskListModel bean = response.body();
            if (bean.getResult()==0) {
                event.setSuccess(true);
                event.addReturnParam(bean);

                //新用户的任务进度达到2时上报事件，并取消新用户标记
                if (Settings.isNew_user.getValue(application)) {
                    // A progress of 1 does nothing, while 2 or more reports the event and clears
                    // the flag, so later successful calls skip this block.
                    if (bean.getReward_progress()>=2) {
                        Tracking.setEvent("event_1");
                        Settings.isNew_user.putValue(application,false);
                    }
                }
            }

            else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        }
    }
}
