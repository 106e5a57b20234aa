/*
 * Holds the wallet reply: the result code, the money as a long and the count of lottery tickets as
 * an int. All three read zero until set.
 */
package com.live.titi.ui.main.bean;

/**
 * Wallet reply: result code, money and lottery tickets.
 */
public class WalletModel {
    private int result;
    private long money;
    private int lottery_tickets;

    public WalletModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getLottery_tickets() {
        return lottery_tickets;
    }

    public void setLottery_tickets(int lottery_tickets) {
        this.lottery_tickets = lottery_tickets;
    }
}
