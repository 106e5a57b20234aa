/*
 * Holds an int result and a string live and moves both through an Android Parcel, the int first
 * and then the string.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JkcLiveModel implements Parcelable {

    private int result;
    private String live;

    public JkcLiveModel() {
    }


    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    /**
     * Reads in the order writeToParcel writes; a live value written as null comes back as null.
     */
    protected JkcLiveModel(Parcel in) {
        result = in.readInt();
        live = in.readString();
    }

    /**
     * CREATOR is the static field the framework looks up to rebuild the model through the
     * protected constructor.
     */
    public static final Creator<JkcLiveModel> CREATOR = new Creator<JkcLiveModel>() {
        @Override
        public JkcLiveModel createFromParcel(Parcel in) {
            return new JkcLiveModel(in);
        }

        @Override
        public JkcLiveModel[] newArray(int size) {
            return new JkcLiveModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(live);
    }
}
