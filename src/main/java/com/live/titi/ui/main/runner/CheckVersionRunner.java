/*
 * Fetches version information without any token and returns it on the event.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.ui.main.bean.VerSionModel;

import retrofit2.Response;

public class CheckVersionRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<VerSionModel> verSionModelResponse = Application.mEngine.checkVersion().execute();
        
        // No result code is checked here: any 200 reply counts as success, and its body is
        // returned as it is.
        if (verSionModelResponse.code() == 200) {
            VerSionModel verSionModel = verSionModelResponse.body();
            event.setSuccess(true);
            event.addReturnParam(verSionModel);
        } else {
            // errorBody().string() reads the whole error body, and its text becomes the failure
            // message.
            String msg = verSionModelResponse.errorBody().string();
            throw new FailException(verSionModelResponse.code(), msg);
        }
    }
}
