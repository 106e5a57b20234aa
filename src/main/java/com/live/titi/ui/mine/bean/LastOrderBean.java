/*
 * Bundles an opt string, an int pay method and an MxRechargeReturnModel so that the three can
 * travel together in a Parcel. The nested model is written with writeParcelable and read back with
 * its class loader, in the same order as the two plain fields before it.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LastOrderBean implements Parcelable {

    private String opt;
    private int payMethod;
    private MxRechargeReturnModel model;

    public LastOrderBean(){}

    /**
     * Fills all three fields at once; model may be any MxRechargeReturnModel, including null.
     */
    public LastOrderBean(String opt, int payMethod,MxRechargeReturnModel model) {
        this.opt = opt;
        this.payMethod = payMethod;
        this.model = model;
    }

    /**
     * Reads opt, then payMethod, then the model, matching writeToParcel.
     */
    protected LastOrderBean(Parcel in) {
        opt = in.readString();
        payMethod = in.readInt();
        // The class loader lets readParcelable resolve the class that writeParcelable recorded for
        // the model.
        model = in.readParcelable(MxRechargeReturnModel.class.getClassLoader());
    }

    public static final Creator<LastOrderBean> CREATOR = new Creator<LastOrderBean>() {
        @Override
        public LastOrderBean createFromParcel(Parcel in) {
            return new LastOrderBean(in);
        }

        @Override
        public LastOrderBean[] newArray(int size) {
            return new LastOrderBean[size];
        }
    };

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public MxRechargeReturnModel getModel() {
        return model;
    }

    public void setModel(MxRechargeReturnModel model) {
        this.model = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order (opt, payMethod, model) must match the Parcel constructor.
        parcel.writeString(opt);
        parcel.writeInt(payMethod);
        parcel.writeParcelable(model,i);
    }
}
