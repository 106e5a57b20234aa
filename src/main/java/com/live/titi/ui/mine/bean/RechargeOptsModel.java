/*
 * Models the reply that lists recharge options: a result code and a list of OptsBean choices, each
 * with an id, an exp value, an amount and a price. These are plain mutable holders only, and the
 * list is null until it is set.
 */
package com.live.titi.ui.mine.bean;

import java.util.List;

/**
 * Recharge options reply.
 */
public class RechargeOptsModel {
    private int result;
    private List<OptsBean> opts;

    public RechargeOptsModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<OptsBean> getOpts() {
        return opts;
    }

    public void setOpts(List<OptsBean> opts) {
        this.opts = opts;
    }

    /**
     * One option: exp gained, stars given and the price in fen.
     */
    public static class OptsBean {
        private String id;
        private int exp;
        private int amount;
        /**
         * The price is in fen, so 600 means 6.00 yuan; divide by 100 before showing it.
         */
        private int price;

        public OptsBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
