/*
 * Requests a page of the anchor's overall gift ranking through anchorGifRank, 20 entries from the
 * cursor given as the event's first parameter. Success attaches the GiftRankBean. A different HTTP
 * status throws FailException with the raw error body, and a nonzero result throws one with code
 * 200 and the looked-up message.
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
 * 描述：获取礼物排行
 */

public class GetGiftRankRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        String cursor = (String) event.getParamAtIndex(0);

        Call<GiftRankBean> call = Application.mEngine.anchorGifRank(application.getToken(),20, cursor);
        Response<GiftRankBean> response = call.execute();

        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        else {
            GiftRankBean bean = response.body();
            if (bean.getResult()==0) {
                event.setSuccess(true);
                event.addReturnParam(bean);
            }

            else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(bean.getResult()));
            }
        }
    }
}
