/*
 * Holds an int result and a boolean enable and moves them through an Android Parcel, with CREATOR
 * handing the protected constructor to the framework.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EnableGameModel implements Parcelable {

    private int result;
    private boolean enable;

    public EnableGameModel() {
    }

    protected EnableGameModel(Parcel in) {
        result = in.readInt();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        enable = in.readByte() != 0;
    }

    public static final Creator<EnableGameModel> CREATOR = new Creator<EnableGameModel>() {
        @Override
        public EnableGameModel createFromParcel(Parcel in) {
            return new EnableGameModel(in);
        }

        @Override
        public EnableGameModel[] newArray(int size) {
            return new EnableGameModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // Must stay a byte to match readByte in the constructor.
        dest.writeByte((byte) (enable ? 1 : 0));
    }
}
