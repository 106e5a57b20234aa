/*
 * Holds an order reply for the WeChat payment path: a result code, an order string, an integer
 * price, a description and a nested UnifiedorderBack object, all parcelled in one fixed order. The
 * nested object is written with writeParcelable, so its own CREATOR and class loader are used when
 * it is read back.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WxRechargeBean implements Parcelable {

    public WxRechargeBean() {
    }

    /**
     * Reads result, order, price, desc and then wechat_pay, the order writeToParcel uses; the
     * class loader of UnifiedorderBack lets readParcelable find that type's CREATOR.
     */
    protected WxRechargeBean(Parcel in) {
        result = in.readInt();
        order = in.readString();
        price = in.readInt();
        desc = in.readString();
        wechat_pay = in.readParcelable(UnifiedorderBack.class.getClassLoader());
    }

    public static final Creator<WxRechargeBean> CREATOR = new Creator<WxRechargeBean>() {
        @Override
        public WxRechargeBean createFromParcel(Parcel in) {
            return new WxRechargeBean(in);
        }

        @Override
        public WxRechargeBean[] newArray(int size) {
            return new WxRechargeBean[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private int result;
    private String order;
    private int price;
    private String desc;

    private UnifiedorderBack wechat_pay;

    public UnifiedorderBack getWechat_pay() {
        return wechat_pay;
    }

    public void setWechat_pay(UnifiedorderBack wechat_pay) {
        this.wechat_pay = wechat_pay;
    }

    /**
     * Leaves wechat_pay null; writeParcelable then records a null and the reading constructor
     * restores null, so callers of getWechat_pay must handle that case.
     */
    public WxRechargeBean(int result, String order, int price, String desc) {
        this.result = result;
        this.order = order;
        this.price = price;
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(order);
        dest.writeInt(price);
        dest.writeString(desc);
        dest.writeParcelable(wechat_pay, flags);
    }

}
