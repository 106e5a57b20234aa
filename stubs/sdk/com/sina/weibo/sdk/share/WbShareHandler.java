package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's WbShareHandler (a share service, which can't be had here). There
 * is no Weibo client here, so shareMessage sends nothing and the share stays pending; when an
 * activity hands its next intent to doResultIntent, a pending share is reported failed, whichever
 * handler made it (Weibo's answer comes in the intent, not from the handler). Without a pending
 * share doResultIntent reports nothing.
 */
public class WbShareHandler {

    private static WeiboMultiMessage pending;

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        pending = message;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (pending == null) return;
        pending = null;
        callback.onWbShareFail();
    }
}
