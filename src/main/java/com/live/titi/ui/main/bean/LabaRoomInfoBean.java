/*
 * Keeps two ints, redPackBegin and jackpot, and flattens them into an Android Parcel in that order
 * and back.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LabaRoomInfoBean implements Parcelable {

    private int redPackBegin;
    private int jackpot;

    /**
     * Leaves both fields at 0 until the setters run.
     */
    public LabaRoomInfoBean(){

    }

    /**
     * Both fields are ints, so reading them in a different order from writeToParcel would swap
     * their values without any error.
     */
    protected LabaRoomInfoBean(Parcel in) {
        redPackBegin = in.readInt();
        jackpot = in.readInt();
    }

    public static final Creator<LabaRoomInfoBean> CREATOR = new Creator<LabaRoomInfoBean>() {
        @Override
        public LabaRoomInfoBean createFromParcel(Parcel in) {
            return new LabaRoomInfoBean(in);
        }

        @Override
        public LabaRoomInfoBean[] newArray(int size) {
            return new LabaRoomInfoBean[size];
        }
    };

    public int getRedPackBegin() {
        return redPackBegin;
    }

    public void setRedPackBegin(int redPackBegin) {
        this.redPackBegin = redPackBegin;
    }

    public int getJackpot() {
        return jackpot;
    }

    public void setJackpot(int jackpot) {
        this.jackpot = jackpot;
    }

    /**
     * Returns 0 since only plain ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(redPackBegin);
        dest.writeInt(jackpot);
    }
}
