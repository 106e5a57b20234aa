/*
 * Removes the phone binding from the signed-in account using the UnBindPhoneModel from the event.
 * On a zero result, it deletes the stored phone number from local settings.
 */
package com.live.titi.ui.mine.runner;

import com.live.titi.Application;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.setting.Settings;
import com.live.titi.ui.mine.bean.UnBindPhoneModel;

import retrofit2.Call;
import retrofit2.Response;

public class UnBindPhoneRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {

        UnBindPhoneModel model = (UnBindPhoneModel) event.getParamAtIndex(0);

        String token = application.getToken();

        Call<NomalResultModel> call = Application.mEngine.unBindPhone(token, model);
        Response<NomalResultModel> response = call.execute();

        if (response.code() == 200) {
            NomalResultModel resultModel = response.body();
            if (resultModel.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(resultModel);
                // Removal comes only after the server accepts the unbinding, so a failed request
                // keeps the local number, matching BindPhoneRunner, which stores the number only
                // on success.
                Settings.PHONE.remove(this.application);
            } else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
            }
        } else {
            // Non-200 statuses carry the raw error body text.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
