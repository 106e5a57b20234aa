/*
 * Shows a toast for success, failure or cancel of a share and does nothing else; the response and
 * UiError are ignored.
 */
package com.live.titi.global;

import com.live.titi.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQshareSimpleListenner implements IUiListener {
    @Override
    public void onComplete(Object response) {
        ToastUtil.show("分享成功");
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
