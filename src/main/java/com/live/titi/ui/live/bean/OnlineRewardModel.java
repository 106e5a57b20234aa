package com.live.titi.ui.live.bean;

/**
 * Online reward reply: result code and how many rewards are left.
 */
public class OnlineRewardModel {
    private int result;
    private int times;

    public OnlineRewardModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
