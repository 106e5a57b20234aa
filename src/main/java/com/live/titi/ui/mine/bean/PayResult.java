package com.live.titi.ui.mine.bean;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 answered: its result status ("9000" is paid) and result text.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Missing keys leave a field null; a null map throws NullPointerException here.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
