/*
 * Loads the signed-in user's own profile. On a zero result, it both returns the profile on the
 * event and hands it to the application to keep as the local user info.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.LocalUserInfo;

import retrofit2.Call;
import retrofit2.Response;

public class GetLocalUserRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {

        Call<LocalUserInfo> call = Application.mEngine.getLocalUserDetail(application.getToken());
        Response<LocalUserInfo> response = call.execute();

        if (response.code() == 200) {
            LocalUserInfo bean = response.body();
            if (bean.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(bean);
                // Saving happens only after the server result is 0, so a failed fetch leaves the
                // stored info untouched.
                application.saveLocalUserInfo(bean);
            } else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
