/*
 * Closes the current room with a blocking engine call that sends the application token. A zero
 * result marks the event successful and attaches the CloseRoomModel. A non-200 HTTP status or a
 * nonzero result throws FailException instead.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.CloseRoomModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：关闭房间
 */

public class CloseRoomRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Call<CloseRoomModel> call = Application.mEngine.closeRoom(application.getToken());
        // execute() blocks the calling thread until the exchange ends, and a network error leaves
        // onEventRun as an IOException rather than a FailException.
        Response<CloseRoomModel> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            CloseRoomModel bean = response.body();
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
