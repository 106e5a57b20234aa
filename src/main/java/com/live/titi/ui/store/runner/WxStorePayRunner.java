/*
 * Places a store order paid with WeChat. It packs event parameters 0 to 4 into a StorePayModel in
 * constructor order, posts it with the token to wxPayStore and blocks for the reply. A non-200
 * status or a nonzero result throws FailException; otherwise the event succeeds and carries the
 * WxRechargeBean.
 */
package com.live.titi.ui.store.runner;

import com.live.titi.Application;
import com.live.titi.ui.mine.bean.WxRechargeBean;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.store.bean.StorePayModel;

import retrofit2.Response;

/**
 * Creates a store order paid with WeChat: params item, count, full name, mobile, address.
 */
public class WxStorePayRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // Parameter 1 must be an Integer count and the others must be Strings. Otherwise a cast
        // throws before any request is sent.
        Response<WxRechargeBean> response = Application.mEngine.wxPayStore(application.getToken(), new StorePayModel((String) event.getParamAtIndex(0),
                (int) event.getParamAtIndex(1), (String) event.getParamAtIndex(2), (String) event.getParamAtIndex(3),
                (String) event.getParamAtIndex(4))).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        WxRechargeBean model = response.body();
        if (model.getResult() != 0) {
            throw new FailException(response.code(), ErrorCodeUtils.getErrorMsg(model.getResult()));
        }
        event.setSuccess(true);
        event.addReturnParam(model);
    }
}
