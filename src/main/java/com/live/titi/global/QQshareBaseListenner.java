/*
 * Reports the outcome of a Tencent share as a toast. On success it also pushes an Http_shareApp
 * event with a ShareAppModel tagged Qzone and an empty second field. QQshareSimpleListenner shows
 * the same toasts but does not send this event.
 */
package com.live.titi.global;

import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.ui.main.bean.ShareAppModel;
import com.live.titi.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQshareBaseListenner implements IUiListener {
    @Override
    public void onComplete(Object response) {
        ToastUtil.show("分享成功");
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_shareApp,new ShareAppModel("Qzone", ""));
    }

    @Override
    public void onError(UiError e) {
        ToastUtil.show("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.show("分享取消");
    }
}
