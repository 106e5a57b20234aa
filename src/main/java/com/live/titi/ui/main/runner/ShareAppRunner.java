/*
 * Posts the caller's ShareAppModel to shareApp with the stored token and, after the HTTP and
 * result checks, returns the server's NomalResultModel through the event.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.ShareAppModel;

import retrofit2.Response;

public class ShareAppRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        // Index 0 of the event must hold a ShareAppModel, or the cast throws before any request is
        // made.
        ShareAppModel shareModel = (ShareAppModel) event.getParamAtIndex(0);
        Response<NomalResultModel> response = Application.mEngine.shareApp(application.getToken(),shareModel).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        NomalResultModel resp = response.body();
        if (resp.getResult() != 0) {
            // The code passed is the HTTP status, which is 200 at this point.
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }

        event.setSuccess(true);
        event.addReturnParam(response.body());
    }
}
