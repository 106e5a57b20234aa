/*
 * Loads a page of room members from the cursor in the event's first parameter, asking for 10 per
 * request. Success returns the LiveMemberModel on the event, and failures throw FailException.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.LiveMemberModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：获取房间成员列表
 */

public class GetRoomMemberRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {


        String cursor = (String) event.getParamAtIndex(0);
        // Here the cursor comes before the page size, which is the reverse of the gift ranking
        // calls, where 20 precedes the cursor.
        Call<LiveMemberModel> call = Application.mEngine.getRoomMembers(application.getToken(), cursor, 10);
        Response<LiveMemberModel> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        else {
            LiveMemberModel bean = response.body();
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
