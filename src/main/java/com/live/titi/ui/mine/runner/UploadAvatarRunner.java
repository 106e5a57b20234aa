/*
 * Uploads an avatar image through the separate image engine, mImgEngine, sending the prepared
 * RequestBody and an integer id with the session token.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UploadAvatarRunner extends EngineRunner{

    @Override
    public void onEventRun(Event event) throws Exception {
        
        // The caller builds the RequestBody, so content type and encoding are fixed before this
        // runner sees it. Index 1 must be a boxed Integer for the int cast.
        RequestBody model = (RequestBody) event.getParamAtIndex(0);
        int id = (int) event.getParamAtIndex(1);
        
        Call<NomalResultModel> call = Application.mImgEngine.updateAvatar(application.getToken(),model, id);
        Response<NomalResultModel> response = call.execute();
        if (response.code() == 200){
            NomalResultModel model1 = response.body();
            if (model1.getResult() == 0){
                event.setSuccess(true);
                event.addReturnParam(model1);
            }else {
                // A nonzero result is thrown with status 200 and the mapped message.
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(model1.getResult()));
            }
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
