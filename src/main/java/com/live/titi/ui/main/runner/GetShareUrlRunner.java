/*
 * Fetches the share URL with the stored token and stores it in the SHARE_URL setting rather than
 * returning it through the event.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.setting.Settings;
import com.live.titi.ui.main.bean.ShareBean;

import retrofit2.Response;

public class GetShareUrlRunner extends EngineRunner {
    @Override
    public void onEventRun(Event ev) throws Exception {
        Response<ShareBean> resp = Application.mEngine
                .getShareUrl(this.application.getToken()).execute();
        if (resp.code() != 200) {
            throw new FailException(resp.code(), resp.errorBody().string());
        }

        ShareBean shareBean = resp.body();
        // The thrown code is the HTTP status, which can only be 200 here because the check above
        // rejects every other status.
        if (shareBean.getResult() != 0) {
            throw new FailException(resp.code(),
                    ErrorCodeUtils.getErrorMsg(shareBean.getResult()));
        }

        // The value is written only after both checks pass, so a failed request leaves the stored
        // URL unchanged.
        Settings.SHARE_URL.putValue(this.application, shareBean.getUrl());
    }
}
