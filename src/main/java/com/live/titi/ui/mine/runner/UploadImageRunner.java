/*
 * Uploads images through the image engine, mImgEngine, with a caller-built RequestBody as the only
 * parameter, and returns the UploadImageReturnModel on the event when the result is 0.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.UploadImageReturnModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UploadImageRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        RequestBody model = (RequestBody) event.getParamAtIndex(0);

        Call<UploadImageReturnModel> call = Application.mImgEngine.updateImgs(application.getToken(),model);
        // execute() blocks until the upload finishes, so the thread running this waits for the
        // whole body to be sent.
        Response<UploadImageReturnModel> response = call.execute();
        if (response.code() == 200){
            UploadImageReturnModel model1 = response.body();
            if (model1.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(model1);
            }else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(model1.getResult()));
            }
        }else {
            // Non-200 statuses fail with the raw error body text.
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
