/*
 * Fetches one user's profile. It reads the user id from event parameter 0, calls getUserDetail
 * with the signed-in token and blocks until the response arrives. A 200 reply whose result is 0
 * marks the event successful and returns the UserDetail; any other outcome throws FailException.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.login.bean.UserDetail;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads another user's details, with their relation to the signed-in user. Parameter 0 is the
 * user's id, a String.
 */
public class GetUserDetailRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {

        String uid = (String) event.getParamAtIndex(0);
        Call<UserDetail> call = Application.mEngine.getUserDetail(application.getToken(), uid);
        // execute() is Retrofit's synchronous call, so this line blocks until the server answers
        // or the call fails.
        Response<UserDetail> response = call.execute();

        if (response.code() == 200) {
            UserDetail bean = response.body();
            if (bean.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(bean);
            } else {
                // The HTTP request succeeded but the body reports an error, so code 200 is paired
                // with the message looked up for that result value.
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
