package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (a payment service, which can't be had here): payV2 answers as
 * Alipay does when a payment is not made, resultStatus "6001" (cancelled). Only a test's own call
 * to answerNext may make it answer otherwise.
 */
public class PayTask {

    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus the next payV2 answers with. */
    public static void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextStatus != null ? nextStatus : "6001");
        result.put("result", "");
        result.put("memo", "");
        nextStatus = null;
        return result;
    }
}
