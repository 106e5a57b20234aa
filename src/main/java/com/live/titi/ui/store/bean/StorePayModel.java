/*
 * Carries a store purchase request: the item id, a quantity, and the recipient's full name, mobile
 * and address. The WeChat and Alipay store pay runners build it from event parameters 0 to 4. So
 * the constructor's argument order is the order their callers must use.
 */
package com.live.titi.ui.store.bean;

/**
 * Store purchase body: item, count and delivery details.
 */
public class StorePayModel {
    private String item;
    private int count;
    private String full_name;
    private String mobile;
    private String address;

    /**
     * Nothing is validated: a zero count or an empty address goes into the request as given.
     */
    public StorePayModel(String item, int count, String full_name, String mobile, String address) {
        this.item = item;
        this.count = count;
        this.full_name = full_name;
        this.mobile = mobile;
        this.address = address;
    }

    public StorePayModel() {
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
