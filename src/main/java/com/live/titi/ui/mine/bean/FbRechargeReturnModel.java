/*
 * Holds a recharge order reply: an int result plus the order, price, desc and unpay_pay strings.
 * It can be rebuilt from a Parcel. The Parcel constructor must read the fields in the same order
 * that writeToParcel writes them.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FbRechargeReturnModel implements Parcelable {

    private int result;
    private String order;
    private String price;
    private String desc;
    private String unpay_pay;

    public FbRechargeReturnModel() {
    }

    /**
     * This reads the int result first and then four strings, exactly as writeToParcel writes them;
     * changing one side without the other shifts every later field.
     */
    protected FbRechargeReturnModel(Parcel in) {
        result = in.readInt();
        order = in.readString();
        price = in.readString();
        desc = in.readString();
        unpay_pay = in.readString();
    }

    /**
     * Android calls this CREATOR to rebuild instances and arrays when the model is unparcelled.
     */
    public static final Creator<FbRechargeReturnModel> CREATOR = new Creator<FbRechargeReturnModel>() {
        @Override
        public FbRechargeReturnModel createFromParcel(Parcel in) {
            return new FbRechargeReturnModel(in);
        }

        @Override
        public FbRechargeReturnModel[] newArray(int size) {
            return new FbRechargeReturnModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (result, order, price, desc, unpay_pay) is the read order in the
        // Parcel constructor.
        dest.writeInt(result);
        dest.writeString(order);
        dest.writeString(price);
        dest.writeString(desc);
        dest.writeString(unpay_pay);
    }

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

    /**
     * The price is held as a String here, not as a number.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUnpay_pay() {
        return unpay_pay;
    }

    public void setUnpay_pay(String unpay_pay) {
        this.unpay_pay = unpay_pay;
    }
}
