/*
 * Loads one page of the anchor's daily gift ranking, asking for 20 entries from the cursor in the
 * event's first parameter. HTTP 200 with result 0 marks the event successful and returns the
 * GiftRankBean, and every other outcome throws FailException.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.live.bean.GiftRankBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：主播礼物每日排行
 */

public class GetGiftDailyRankRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        // The parameter must be a String or null; any other type throws ClassCastException before
        // a request is sent.
        String cursor = (String) event.getParamAtIndex(0);

        Call<GiftRankBean> call = Application.mEngine.anchorGiftDailyRank(application.getToken(),20, cursor);
        Response<GiftRankBean> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            GiftRankBean giftDailyRankListModel = response.body();
            if (giftDailyRankListModel.getResult()==0) {
                event.setSuccess(true);
                event.addReturnParam(giftDailyRankListModel);
            }

            else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(giftDailyRankListModel.getResult()));
            }
        }
    }
}
