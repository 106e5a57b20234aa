package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's IUiListener (a sign-in/share service, which can't be had here): how a
 * QQ request ended.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
