package com.live.titi.ui.live.bean;

/**
 * Daily task reward reply: result code and the user's lottery tickets.
 */
public class TaskRewardModel {
    /**
     * The reply's result code, 0 until set.
     */
    private int result;
    /**
     * The user's ticket count, 0 when the reply carries none.
     */
    private int lottery_tickets;

    public TaskRewardModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getLottery_tickets() {
        return lottery_tickets;
    }

    public void setLottery_tickets(int lottery_tickets) {
        this.lottery_tickets = lottery_tickets;
    }
}
