/*
 * Takes an Activity and an IUiListener and performs no action with either.
 */
package com.live.titi.utils;

import android.app.Activity;

import com.tencent.tauth.IUiListener;

public class ShareUtils {

	public static void shareToQQ(Activity mActivity, IUiListener mIUiListener) {

	}
}
