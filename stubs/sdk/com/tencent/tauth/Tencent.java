package com.tencent.tauth;

import android.content.Intent;

/**
 * Stand-in for the QQ SDK's Tencent (a sign-in/share service, which can't be had here). No QQ
 * client is here, so no activity result ever comes from QQ: onActivityResultData takes none and
 * calls no listener.
 */
public class Tencent {

    /** Returns whether the result was QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
