/*
 * Fetches the WalletModel for the stored token and returns it through the event; failures surface
 * as FailException carrying either the error body or the mapped result message.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.main.bean.WalletModel;

import retrofit2.Response;

public class GetWalletlRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<WalletModel> response = Application.mEngine.getWallet(application.getToken()).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        WalletModel resp = response.body();
        if (resp.getResult() != 0) {
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(resp.getResult()));
        }

        // The event is flagged successful only when HTTP returned 200 and the result field is 0.
        event.setSuccess(true);
        event.addReturnParam(resp);
    }
}
