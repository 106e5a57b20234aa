/*
 * Fetches nearby streams for a page size taken from event index 0, reading longitude and latitude
 * from stored settings rather than from the event.
 */
package com.live.titi.ui.main.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.setting.Settings;
import com.live.titi.ui.main.bean.NearStreamModel;

import retrofit2.Response;

public class NearbyLiveRunner extends EngineRunner {

    @Override
    public void onEventRun(Event ev) throws Exception {
        int pageSize = (int) ev.getParamAtIndex(0);
        Response<NearStreamModel> resp = Application.mEngine.getNearbyStream(this.application.getToken(), pageSize,
                Settings.LONGITUDE.getValue(this.application), Settings.LATITUDE.getValue(this.application))
                .execute();
        // Only the HTTP status is checked here, and the NearStreamModel is returned as received,
        // without a result-code check.
        if (resp.code() != 200) {
            throw new FailException(resp.code(), resp.errorBody().string());
        }
        ev.setSuccess(true);
        ev.addReturnParam(resp.body());
    }

}
