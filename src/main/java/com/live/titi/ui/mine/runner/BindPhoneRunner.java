/*
 * Binds a phone number to the signed-in account through a blocking request, and only after the
 * server accepts it is the number written to local settings.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.setting.Settings;
import com.live.titi.ui.mine.bean.BindPhoneModel;

import retrofit2.Call;
import retrofit2.Response;

public class BindPhoneRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {

        BindPhoneModel model = (BindPhoneModel) event.getParamAtIndex(0);

        String token = application.getToken();

        Call<NomalResultModel> call = Application.mEngine.bindPhone(token, model);
        // execute() blocks until the server answers, and network errors propagate out of
        // onEventRun as an IOException.
        Response<NomalResultModel> response = call.execute();

        if (response.code() == 200) {
            NomalResultModel resultModel = response.body();
            // A 200 status alone is not success: only result 0 is. Any other result becomes a
            // FailException whose message ErrorCodeUtils maps from that code.
            if (resultModel.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(resultModel);
                Settings.PHONE.putValue(this.application,model.getMobile());
            } else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
