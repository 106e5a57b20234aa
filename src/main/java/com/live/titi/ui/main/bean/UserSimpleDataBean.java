/*
 * Carries two ints, result and amount, across Parcel. The constructor reads them in the order
 * writeToParcel writes them, and the no-argument constructor leaves both at 0.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSimpleDataBean implements Parcelable {

    private int result;
    private int amount;

    public UserSimpleDataBean() {

    }

    public static final Creator<UserSimpleDataBean> CREATOR = new Creator<UserSimpleDataBean>() {
        @Override
        public UserSimpleDataBean createFromParcel(Parcel in) {
            return new UserSimpleDataBean(in);
        }

        @Override
        public UserSimpleDataBean[] newArray(int size) {
            return new UserSimpleDataBean[size];
        }
    };

    /**
     * Swapping these two reads would give each field the other's value without any error, because
     * both are ints.
     */
    protected UserSimpleDataBean(Parcel in) {
        result = in.readInt();
        amount = in.readInt();
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * result goes first, then amount, matching the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
