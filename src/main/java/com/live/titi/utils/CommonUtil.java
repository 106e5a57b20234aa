/*
 * Accepts only eleven-digit numbers that start with 1 followed by a digit from 3 to 9.
 */
package com.live.titi.utils;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class CommonUtil {

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
