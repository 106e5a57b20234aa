/*
 * Calls enableGame with the application's token and passes the parsed reply back through the
 * event. Success needs both HTTP 200 and result 0; otherwise a FailException carries the HTTP code
 * and either the looked-up message or the raw error body.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.EnableGameModel;

import retrofit2.Response;

public class EnableGameRunner extends EngineRunner{

    @Override
    public void onEventRun(Event event) throws Exception {

        Response<EnableGameModel> enableGameModelResponse = Application.mEngine.enableGame(
                application.getToken()).execute();

        if (enableGameModelResponse.code() == 200) {
            EnableGameModel mParams = enableGameModelResponse.body();
            // Result 0 is the only accepted value, and the model then becomes the event's return
            // parameter.
            if (mParams.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(mParams);
            } else {
                String msg = ErrorCodeUtils.getErrorMsg(mParams.getResult());
                throw new FailException(enableGameModelResponse.code(), msg);
            }

        } else {
            throw new FailException(enableGameModelResponse.code(), enableGameModelResponse.errorBody().string());
        }
    }
}
