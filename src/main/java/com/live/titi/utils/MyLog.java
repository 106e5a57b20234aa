/*
 * Static methods taking a tag and a message; their bodies perform no action.
 */
package com.live.titi.utils;

public class MyLog {
	public static void e(String tag, String strMsg) {
	}

	public static void d(String tag, String strMsg) {
	}

	public static void i(String tag, String strMsg) {
	}
}
