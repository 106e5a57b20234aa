package com.live.titi.bean.resp;

/**
 * Plain reply holding only a result code (0 = success).
 */
public class NomalResultModel {
    /**
     * A reply without this field also reads as 0, the same as success.
     */
    private int result;

    public NomalResultModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
