/*
 * Holds a payment status reply, an int result and a paid flag. It can be rebuilt from a Parcel,
 * where the flag is stored as one byte after the int.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeOrderPaidModel implements Parcelable {

    /**
     * result : 0
     * paid : true
     */

    private int result;
    /**
     * Whether the order is reported as paid; it is false until it is set or read from a Parcel.
     */
    private boolean paid;

    public RechargeOrderPaidModel() {
    }

    protected RechargeOrderPaidModel(Parcel in) {
        result = in.readInt();
        // The flag is read back as a byte, and any nonzero value counts as true.
        paid = in.readByte() != 0;
    }

    public static final Creator<RechargeOrderPaidModel> CREATOR = new Creator<RechargeOrderPaidModel>() {
        @Override
        public RechargeOrderPaidModel createFromParcel(Parcel in) {
            return new RechargeOrderPaidModel(in);
        }

        @Override
        public RechargeOrderPaidModel[] newArray(int size) {
            return new RechargeOrderPaidModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // true is written as 1 and false as 0, which the constructor turns back into the boolean.
        dest.writeByte((byte) (paid ? 1 : 0));
    }
}
