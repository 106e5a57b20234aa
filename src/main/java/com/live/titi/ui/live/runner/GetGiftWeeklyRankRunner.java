/*
 * Loads a page of the anchor's weekly gift ranking, asking for 20 entries from the cursor in the
 * event's first parameter. A 200 response with result 0 returns the GiftRankBean on the event, and
 * other outcomes throw FailException.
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
 * 描述：主播礼物每周排行
 */

public class GetGiftWeeklyRankRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        String cursor = (String) event.getParamAtIndex(0);

        Call<GiftRankBean> call = Application.mEngine.anchorGiftWeeklyRank(application.getToken(),20, cursor);
        Response<GiftRankBean> response = call.execute();

        if (response.code() != 200) {
            // string() reads the whole error body into the message, so a 500 response yields
            // FailException(500, body text).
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
