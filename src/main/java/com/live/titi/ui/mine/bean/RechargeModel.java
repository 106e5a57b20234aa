/*
 * A plain holder for an experience amount, a bird count and a double price, set through the
 * constructor or the setters; unlike the other beans here, it cannot be parcelled.
 */
package com.live.titi.ui.mine.bean;

public class RechargeModel {

    private int exp;

    private int bird;

    private double price;

    /**
     * All three values are required up front because no empty constructor exists.
     */
    public RechargeModel(int exp, int bird, double price) {
        this.exp = exp;
        this.bird = bird;
        this.price = price;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getBird() {
        return bird;
    }

    public void setBird(int bird) {
        this.bird = bird;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
